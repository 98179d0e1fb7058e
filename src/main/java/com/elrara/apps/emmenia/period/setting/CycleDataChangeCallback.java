package com.elrara.apps.emmenia.period.setting;

/**
 * Hands each change of the cycle data to the panel's state listener.
 */
public class CycleDataChangeCallback {
    
    final PeriodOptionsPanel panel;
    
    CycleDataChangeCallback(PeriodOptionsPanel panel) {
        this.panel = panel;
    }
    
    void onDataChanged(PeriodCycleData data) {
        panel.stateListener.onStateChanged(data);
    }
    
}
