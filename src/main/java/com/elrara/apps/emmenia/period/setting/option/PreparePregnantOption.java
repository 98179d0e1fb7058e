/*
 * Settings option for state 1: it shows the same rows as state 0, the last period and the
 * period/cycle lengths; only the tip text and the saved state differ.
 */
package com.elrara.apps.emmenia.period.setting.option;

import android.app.Activity;

import com.elrara.apps.emmenia.period.setting.PeriodOptionsPanel;

/**
 * Prepares a pregnancy, state 1.
 */
public class PreparePregnantOption extends PeriodOptionBase {
    
    public PreparePregnantOption(Activity activity, PeriodOptionsPanel panel) {
        super(activity, panel);
    }
    
    @Override
    int getUserState() {
        return 1;
    }
    
}
