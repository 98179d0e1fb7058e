/*
 * Saves the new state of whichever reminder toggle was clicked, picking the PeriodPushConfig
 * setter by view id. ToggleButton flips its checked state before calling its click listener, so
 * isChecked here already reports the value the user chose. Clicks from any other view are ignored.
 */
package com.elrara.apps.emmenia.period.push;

import android.view.View;

import com.elrara.apps.dym.R;

class PushSettingsClickListener implements View.OnClickListener {
    
    final PeriodPushSettingsActivity activity;
    
    PushSettingsClickListener(PeriodPushSettingsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.period_push_settings_period_toggle_btn:
                PeriodPushConfig.setPeriodAlarmOn(activity, activity.periodToggle.isChecked());
                break;
            case R.id.period_push_settings_avoid_pregnancy_toggle_btn:
                PeriodPushConfig.setAvoidPregnancyAlarmOn(activity, activity.avoidToggle.isChecked());
                break;
            case R.id.period_push_settings_prepare_pregnancy_toggle_btn:
                PeriodPushConfig.setPreparePregnancyAlarmOn(activity, activity.prepareToggle.isChecked());
                break;
            default:
                break;
        }
    }
    
}
