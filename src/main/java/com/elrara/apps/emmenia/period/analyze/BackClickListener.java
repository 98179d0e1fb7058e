/*
 * Finishes the given activity on any click of the view it is attached to.
 */
package com.elrara.apps.emmenia.period.analyze;

import android.app.Activity;
import android.view.View;

/**
 * Closes the analysis screen.
 */
class BackClickListener implements View.OnClickListener {
    
    final Activity activity;
    
    BackClickListener(Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
    }
    
}
