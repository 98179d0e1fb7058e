/*
 * Settings option for state 0: it selects the first tip, shows the last period and period/cycle
 * rows, and the last period picker spans last year and this year.
 */
package com.elrara.apps.emmenia.period.setting.option;

import android.app.Activity;

import com.elrara.apps.emmenia.period.setting.PeriodOptionsPanel;

/**
 * Records periods, state 0.
 */
public class RecordPeriodOption extends PeriodOptionBase {
    
    public RecordPeriodOption(Activity activity, PeriodOptionsPanel panel) {
        super(activity, panel);
    }
    
    @Override
    int getUserState() {
        return 0;
    }
    
}
