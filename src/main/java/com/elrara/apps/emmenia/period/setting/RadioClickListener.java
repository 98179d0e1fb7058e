/*
 * Turns a click on one of the four status radio buttons into selectOption on the activity's
 * options panel with the matching option, which activates it as a user choice. optionsPanel is
 * created during onCreate, so it is set by the time a click is delivered; clicks with unknown ids
 * are ignored.
 */
package com.elrara.apps.emmenia.period.setting;

import android.view.View;

import com.elrara.apps.dym.R;

class RadioClickListener implements View.OnClickListener {
    
    final UserStateSettingActivity activity;
    
    RadioClickListener(UserStateSettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.period_setting_rb_record_period:
                activity.optionsPanel.selectOption(activity.optionsPanel.getRecordOption());
                break;
            case R.id.period_setting_rb_prepare_pregnant:
                activity.optionsPanel.selectOption(activity.optionsPanel.getPrepareOption());
                break;
            case R.id.period_setting_rb_already_pregnant:
                activity.optionsPanel.selectOption(activity.optionsPanel.getPregnantOption());
                break;
            case R.id.period_setting_rb_hot_mom:
                activity.optionsPanel.selectOption(activity.optionsPanel.getHotMomOption());
                break;
        }
    }
    
}
