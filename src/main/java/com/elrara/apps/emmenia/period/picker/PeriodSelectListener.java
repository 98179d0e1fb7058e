package com.elrara.apps.emmenia.period.picker;

/**
 * Told the period length and cycle length confirmed in the period picker.
 */
public interface PeriodSelectListener {
    
    void onPeriodSelected(int periodCount, int cycleLength);
    
}
