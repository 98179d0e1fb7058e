/*
 * Settings option for state 2: the base class shows only the expected birth row, and that date's
 * picker spans this year and next year.
 */
package com.elrara.apps.emmenia.period.setting.option;

import android.app.Activity;

import com.elrara.apps.emmenia.period.setting.PeriodOptionsPanel;

/**
 * Pregnant, state 2.
 */
public class AlreadyPregnantOption extends PeriodOptionBase {
    
    public AlreadyPregnantOption(Activity activity, PeriodOptionsPanel panel) {
        super(activity, panel);
    }
    
    @Override
    int getUserState() {
        return 2;
    }
    
}
