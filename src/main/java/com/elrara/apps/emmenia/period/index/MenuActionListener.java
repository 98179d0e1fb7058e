/*
 * Turns a click in the index menu into an action. The clicked position is looked up in the actions
 * table, and the code found there picks the step, which runs against the menu's activity.
 */
package com.elrara.apps.emmenia.period.index;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.period.push.PeriodPushSettingsActivity;
import com.elrara.libs.prefs.PreferenceStore;
import com.elrara.libs.prefs.PrefsObservable;
import com.vanchu.libs.common.ui.ToastUtil;
import com.vanchu.libs.common.util.AppInfo;

/**
 * The menu's choice: the position maps through actions to 0 state, 1 share, 2 rate, 3 reminders.
 */
class MenuActionListener implements AdapterView.OnItemClickListener {

    final PeriodIndexMenu menu;

    /**
     * This is keyed by list position, and its values are the codes 0 to 3 that onItemClick
     * switches on.
     */
    final SparseIntArray actions;

    MenuActionListener(PeriodIndexMenu menu, SparseIntArray actions) {
        this.menu = menu;
        this.actions = actions;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity activity = menu.activity;
        // A position with no entry yields -1 and falls to default, so a click on it does nothing.
        switch (actions.get(position, -1)) {
            case 0:
                menu.gotoUserState();
                break;
            case 1:
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.period_index_share_text));
                // createChooser makes the system show a picker every time instead of using a saved
                // default app.
                activity.startActivity(Intent.createChooser(send, "\u5206\u4eab\u7ed9\u597d\u53cb"));
                break;
            case 2:
                // Stored first, so the item is gone the next time the menu opens.
                PreferenceStore.getRatingPrefs(activity).edit()
                        .putBoolean(AppInfo.getVersionName(activity), true).apply();
                PrefsObservable.getInstance().notifyChanged();
                // When no app can open the store link, ActivityNotFoundException is caught and a
                // toast is shown instead. The rating flag stays set either way.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show(activity, activity.getString(R.string.period_index_no_market));
                }
                break;
            case 3:
                PeriodPushSettingsActivity.start(activity);
                break;
            default:
                break;
        }
    }
}
