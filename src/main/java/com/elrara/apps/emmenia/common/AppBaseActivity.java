package com.elrara.apps.emmenia.common;

import android.app.Activity;

/**
 * Base of the app's screens: remembers whether onDestroy has run.
 */
public class AppBaseActivity extends Activity {
    
    private boolean destroyed;
    
    public boolean isActivityDestroyed() {
        return destroyed;
    }
    
    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
    
}
