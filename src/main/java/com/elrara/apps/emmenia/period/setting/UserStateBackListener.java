package com.elrara.apps.emmenia.period.setting;

import android.view.View;

/**
 * The title bar's back: saves and leaves like the back key.
 */
class UserStateBackListener implements View.OnClickListener {
    
    final UserStateSettingActivity activity;
    
    UserStateBackListener(UserStateSettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.saveAndExit();
    }
    
}
