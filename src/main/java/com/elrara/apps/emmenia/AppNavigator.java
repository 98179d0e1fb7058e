package com.elrara.apps.emmenia;

import android.app.Activity;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.browser.BrowserActivity;

/**
 * Opens a target page in the browser screen.
 */
public class AppNavigator {

    public static void open(Activity activity, String target) {
        BrowserActivity.start(activity, activity.getString(R.string.app_name), target);
    }
}
