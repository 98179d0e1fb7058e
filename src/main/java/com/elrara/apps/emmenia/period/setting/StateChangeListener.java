package com.elrara.apps.emmenia.period.setting;

/**
 * Told each time the cycle data on the settings screen changes.
 */
public interface StateChangeListener {
    
    void onStateChanged(PeriodCycleData data);
    
}
