/*
 * Restyles the submit button whenever the options panel reports a state change, using the validity
 * check that fits the current user state.
 */
package com.elrara.apps.emmenia.period.setting;

import com.elrara.apps.dym.R;

class SubmitButtonUpdater implements StateChangeListener {
    
    final UserStateSettingActivity activity;
    
    SubmitButtonUpdater(UserStateSettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStateChanged(PeriodCycleData data) {
        // States 0 and 1 both use the period check, 2 the pregnancy check and 3 the hot-mom check;
        // any other state always gets the disabled look.
        if ((data.getUserState() == 0 && PeriodCycleData.isPeriodDataValid(data))
                || (data.getUserState() == 1 && PeriodCycleData.isPeriodDataValid(data))
                || (data.getUserState() == 2 && PeriodCycleData.isPregnantDataValid(data))
                || (data.getUserState() == 3 && PeriodCycleData.isHotMomDataValid(data))) {
            // Only the background and text colors change; the click listener on the button stays
            // attached either way.
            activity.submitButton.setBackgroundResource(R.drawable.bg_submit_btn_selector);
            activity.submitButton.setTextColor(activity.submitButton.getResources()
                    .getColorStateList(R.color.primary_white_color_selector));
            
        } else {
            activity.submitButton.setBackgroundResource(R.drawable.bg_submit_btn_disable);
            activity.submitButton.setTextColor(activity.submitButton.getResources()
                    .getColorStateList(R.color.text3));
        }
    }
    
}
