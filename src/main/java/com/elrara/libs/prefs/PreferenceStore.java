package com.elrara.libs.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small preference files. Writers tell PrefsObservable after a change.
 */
public class PreferenceStore {

    /** Holds the version names in which the app-wall button was tapped. */
    public static SharedPreferences getAppWallPrefs(Context context) {
        return context.getSharedPreferences("app_wall", Context.MODE_PRIVATE);
    }

    /** Holds the version names in which the app was rated. */
    public static SharedPreferences getRatingPrefs(Context context) {
        return context.getSharedPreferences("rating", Context.MODE_PRIVATE);
    }
}
