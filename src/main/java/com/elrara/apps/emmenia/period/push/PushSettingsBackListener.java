/*
 * Click handler that finishes the activity it was given, so its view leaves that screen with no
 * other action.
 */
package com.elrara.apps.emmenia.period.push;

import android.app.Activity;
import android.view.View;

/**
 * Closes the reminder settings screen.
 */
class PushSettingsBackListener implements View.OnClickListener {
    
    final Activity activity;
    
    PushSettingsBackListener(Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
    }
    
}
