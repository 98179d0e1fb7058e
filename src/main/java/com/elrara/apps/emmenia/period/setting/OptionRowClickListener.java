/*
 * Forwards a click on one of the four option rows of PeriodOptionsPanel to the matching handler of
 * the panel's current option, so the same row acts differently depending on which state option is
 * selected.
 */
package com.elrara.apps.emmenia.period.setting;

import android.view.View;

import com.elrara.apps.dym.R;

class OptionRowClickListener implements View.OnClickListener {
    
    final PeriodOptionsPanel panel;
    
    OptionRowClickListener(PeriodOptionsPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void onClick(View view) {
        // currentOption is read at click time, so a later selectOption call redirects all rows at
        // once; ids other than the four rows do nothing.
        switch (view.getId()) {
            case R.id.period_setting_layout_last_period:
                panel.currentOption.onLastPeriodClick();
                break;
            case R.id.period_setting_layout_period_circle:
                panel.currentOption.onPeriodCircleClick();
                break;
            case R.id.period_setting_layout_expected_date_birth:
                panel.currentOption.onExpectedBirthClick();
                break;
            case R.id.period_setting_layout_baby_birth:
                panel.currentOption.onBabyBirthClick();
                break;
        }
    }
    
}
