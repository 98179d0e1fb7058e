package com.elrara.apps.emmenia.period.index;

import android.view.View;

import com.elrara.libs.prefs.PreferenceStore;
import com.elrara.libs.prefs.PrefsObservable;
import com.vanchu.libs.common.util.AppInfo;

/**
 * The app-wall button: marks it seen for this version, so it hides now (through
 * PrefsObservable) and on later starts.
 */
class AppWallClickListener implements View.OnClickListener {

    final PeriodIndexActivity activity;

    AppWallClickListener(PeriodIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreferenceStore.getAppWallPrefs(activity).edit()
                .putBoolean(AppInfo.getVersionName(activity), true).apply();
        PrefsObservable.getInstance().notifyChanged();
    }
}
