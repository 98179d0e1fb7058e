/*
 * Settings option for state 3: the base class shows only the baby's birth row, and its picker
 * spans the three years before this one and this year.
 */
package com.elrara.apps.emmenia.period.setting.option;

import android.app.Activity;

import com.elrara.apps.emmenia.period.setting.PeriodOptionsPanel;

/**
 * Mother of a new baby, state 3.
 */
public class HotMomOption extends PeriodOptionBase {
    
    public HotMomOption(Activity activity, PeriodOptionsPanel panel) {
        super(activity, panel);
    }
    
    @Override
    int getUserState() {
        return 3;
    }
    
}
