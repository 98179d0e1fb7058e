/*
 * Button handler that passes every click to the activity's saveAndExit; the back listener subclass
 * reuses it unchanged, so both buttons act alike.
 */
package com.elrara.apps.emmenia.period.setting;

import android.view.View;

/**
 * The submit button: saves and leaves.
 */
class SubmitClickListener implements View.OnClickListener {
    
    final UserStateSettingActivity activity;
    
    SubmitClickListener(UserStateSettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.saveAndExit();
    }
    
}
