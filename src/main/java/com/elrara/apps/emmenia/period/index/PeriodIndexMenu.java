/*
 * Builds the title-bar action menu and shows it through ActionMenu: a fixed first entry, an
 * alarm-settings entry for some set user states, a share entry, and a rating entry while the
 * rating preferences lack the current version name.
 */
package com.elrara.apps.emmenia.period.index;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.common.popup.ActionMenu;
import com.elrara.apps.emmenia.common.popup.MenuItem;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.setting.UserStateSettingActivity;
import com.elrara.libs.prefs.PreferenceStore;
import com.vanchu.libs.common.util.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class PeriodIndexMenu {

    Activity activity;

    PeriodIndexMenu(Activity activity) {
        this.activity = activity;
    }

    public void showMenu(View menu) {
        // Maps each menu position to a fixed action code: 0 for the first entry, 3 for alarm
        // settings, 1 for share and 2 for rating. Positions shift when optional entries are left
        // out, so each code is stored as its item is added. With state 1 set and no rating stored,
        // positions 0 to 3 map to 0, 3, 1, 2; with no state set and a rating stored, positions 0
        // and 1 map to 0 and 1.
        final SparseIntArray actions = new SparseIntArray();
        List<MenuItem> menuItems = new ArrayList<MenuItem>();
        // 设置个人状态
        menuItems.add(new MenuItem(R.drawable.menu_icon_period_user_state_select, "\u9009\u62e9\u4e2a\u4eba\u72b6\u6001"));
        actions.put(menuItems.size() - 1, 0);
        PeriodManager pm = PeriodManager.getInstance();
        // Reload so that the entries reflect state saved by other screens.
        pm.reload();
        int userState = pm.getUserState();
        boolean isSet = pm.isUserStateSet();
        if (isSet && (userState == 0
                || userState == 1
                || userState == 3)) {
            menuItems.add(new MenuItem(R.drawable.menu_icon_alarm_settings, "\u63d0\u9192\u7ba1\u7406"));
            actions.put(menuItems.size() - 1, 3);
        }
        // 分享
        menuItems.add(new MenuItem(R.drawable.icon_share, "\u5206\u4eab\u7ed9\u597d\u53cb"));
        actions.put(menuItems.size() - 1, 1);
        if (!PreferenceStore.getRatingPrefs(activity).contains(AppInfo.getVersionName(activity))) {
            // 给我们好评
            menuItems.add(new MenuItem(R.drawable.ic_market_rating, "\u7ed9\u6211\u4eec\u597d\u8bc4"));
            actions.put(menuItems.size() - 1, 2);
        }

        new ActionMenu(activity, menu, menuItems, new MenuActionListener(this, actions)).show();
    }

    final void gotoUserState() {
        UserStateSettingActivity.start(activity, 2);
    }
}
