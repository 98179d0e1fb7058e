/*
 * Hosts the period home screen: a title bar, a tips view and a list whose header shows today's
 * state and whose footer links to help. onCreate first checks that a user state exists, then
 * builds the views, and only then loads data, because loading refreshes the header view that view
 * setup creates. List rows live in items, which PeriodIndexDataListener fills before it notifies
 * adapter. A preferences observer keeps the app-wall button current and is removed in onDestroy,
 * where the shared PeriodManager is also reloaded and released.
 */
package com.elrara.apps.emmenia.period.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.HandleJumpMainActivity;
import com.elrara.apps.emmenia.MainActivity;
import com.elrara.apps.emmenia.common.list.CommonFooterItem;
import com.elrara.apps.emmenia.common.popup.ConfirmDialog;
import com.elrara.apps.emmenia.common.view.PeriodTipsView;
import com.elrara.apps.emmenia.period.data.PeriodDataLoader;
import com.elrara.apps.emmenia.period.data.PeriodPageTracker;
import com.elrara.apps.emmenia.period.data.PeriodRecordItem;
import com.elrara.apps.emmenia.period.data.PeriodSpacerItem;
import com.elrara.apps.emmenia.period.data.PeriodTopItem;
import com.elrara.apps.emmenia.period.model.PeriodDateFormat;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.VDate;
import com.elrara.apps.emmenia.period.setting.UserStateSettingActivity;
import com.elrara.libs.common.list.ListItem;
import com.elrara.libs.common.list.MultiTypeAdapter;
import com.elrara.libs.common.titlebar.TitleBar;
import com.elrara.libs.prefs.PreferenceStore;
import com.elrara.libs.prefs.PrefsObservable;
import com.vanchu.libs.common.util.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class PeriodIndexActivity extends MainActivity implements Observer {

    private ListView listView;

    private PeriodIndexHeaderView headerView;

    private PeriodIndexFooterView footerView;

    PeriodIndexMenu menu;

    private PeriodTipsView tipsView;

    /**
     * Row list handed to adapter during setup; PeriodIndexDataListener clears and refills it
     * directly, then notifies the adapter.
     */
    List<ListItem> items;

    MultiTypeAdapter adapter;
    
    TitleBar titleBar;
    
    public static void start(Context context) {
        Intent intent = new Intent(context, PeriodIndexActivity.class);
        HandleJumpMainActivity.setJumpMain(intent, false);

        // With this flag, an instance already in the task has the activities above it cleared
        // instead of getting another copy stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period_index);
        
        // When no user state is set, this opens the settings screen and calls finish(), but
        // finish() does not end onCreate, so initViews and initData below still run.
        checkUserState();
        
        // initViews must come before initData: initData calls headerView.refresh(), and headerView
        // is only created in initListView.
        initViews();
        initData();
    }
    
    private void checkUserState() {
        PeriodManager pm = PeriodManager.getInstance();
        if(!pm.isUserStateSet()) {
            //never set user state
            gotoUserState();
            finish();
        } else {
            // The observer is added only when a state exists; the deleteObserver in onDestroy is
            // harmless when it was never added, because java.util.Observable ignores unknown
            // observers.
            PrefsObservable.getInstance().addObserver(this);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 are the detail and setting launches made by PeriodIndexHeaderView. Any of
        // 1, 2 or 3 refreshes the header whatever the result code, and every other code is
        // ignored.
        switch (requestCode) {
            case 1:
            case 2:
            case 3:
                if (headerView != null) {
                    headerView.refresh();
                }
                break;
            default:
                break;
        }
    }

    private void initData() {
        checkExpiredState();
        PeriodManager pm = PeriodManager.getInstance();
        pm.loadUserState(new StateLoadListener(this));
    }

    private void checkExpiredState() {
        // The refresh also reloads the manager, so the user state read below is current, and the
        // header is correct even when no dialog follows.
        headerView.refresh();
        PeriodManager pm = PeriodManager.getInstance();
        if (pm.getUserState() == 2) {
            // The stored end is in seconds; multiplying by 1000L keeps the millisecond product in
            // long arithmetic.
            VDate expiredDate = PeriodDateFormat.toVDate(pm.getPregnancyEndSeconds() * 1000L);
            VDate today = PeriodDateFormat.toVDate(System.currentTimeMillis());
            // Only a positive compare result shows the dialog, which by the usual convention means
            // today is later than the end date.
            if (today.compare(expiredDate) > 0) {
                showExpiredDialog();
            }
        }
    }

    private void showExpiredDialog() {
        new ConfirmDialog(this, "\u871c\u7684\u5b55\u671f\u7ed3\u675f\u4e4b\u540e\uff0c\u53ef\u4ee5\u5230\u8bbe\u7f6e\u4e2a\u4eba\u72b6\u6001\u9875\u4fee\u6539\u81ea\u5df1\u7684\u72b6\u6001\uff0c\u83b7\u5f97\u59e8\u5988\u63d0\u793a\u54e6", "\u53bb\u4fee\u6539\u72b6\u6001", "\u77e5\u9053\u4e86",
                new ExpiredDialogListener(this)).show();

    }

    private void initViews() {
        initTitleBar();

        initTipsView();
        
        initListView();
    }

    private void initTipsView() {
        View parent = this.findViewById(R.id.period_index_layout_tips);
        // A failure here is only printed, and tipsView then stays null, which showList guards
        // against.
        try {
            tipsView = new PeriodTipsView(parent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListView() {
        listView = (ListView) this.findViewById(R.id.period_index_listview);
        
        this.headerView = new PeriodIndexHeaderView(this);
        this.footerView = new PeriodIndexFooterView(this);
        
        // ListView on older platform releases accepts header and footer views only before
        // setAdapter, so these calls come first.
        listView.addHeaderView(headerView.getHeadView());
        listView.addFooterView(footerView.getFooterView());
        
        items = new ArrayList<ListItem>();
        adapter = new MultiTypeAdapter<>(
                items,
                new Class<?>[] { PeriodRecordItem.class, CommonFooterItem.class, PeriodTopItem.class, PeriodSpacerItem.class }
        );
        listView.setAdapter(adapter);
    }

    private void initTitleBar() {
        titleBar = new TitleBar(this.getWindow().getDecorView());
        titleBar.getBackButton().setVisibility(View.GONE);
        titleBar.getAppWallButton().setImageResource(R.drawable.icon_app_wall);
        updateAppWallButton();
        titleBar.getTitleView().setText(getResources().getString(R.string.app_name));
        
        menu = new PeriodIndexMenu(this);
        titleBar.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.title_btn_more, 0, 0, 0);
        titleBar.getRightButton().setVisibility(View.VISIBLE);
        
        titleBar.setRightButtonListener(new TitleBarMenuListener(this));
    }
    
    private void updateAppWallButton() {
        // The button shows until the app-wall preferences contain the current version name, so a
        // new version name makes it show again. update() re-runs this check on each preferences
        // notification.
        boolean showAppWall = !PreferenceStore.getAppWallPrefs(this)
                .contains(AppInfo.getVersionName(this));
        if(showAppWall) {
            titleBar.getAppWallButton().setVisibility(View.VISIBLE);
            titleBar.getAppWallButton().setOnClickListener(new AppWallClickListener(this));
        } else {
            titleBar.getAppWallButton().setVisibility(View.GONE);
        }
    }

    final void requestData() {
        PeriodDataLoader.load(this, "118", new PeriodIndexDataListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page id 3 goes to the tracker's start, pause and destroy calls.
        PeriodPageTracker.onPageStart(3);
    }
    @Override
    protected void onPause() {
        super.onPause();
        PeriodPageTracker.onPagePause(3);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PeriodManager pm = PeriodManager.getInstance();
        pm.reload();
        pm.release();
        PeriodPageTracker.onPageDestroy(3);

        PrefsObservable.getInstance().deleteObserver(this);
        
    }

    final void gotoUserState() {
        // Passing 0, 0 right after the start requests no transition animation.
        UserStateSettingActivity.start(this, 2);
        overridePendingTransition(0, 0);
    }

    /**
     * Called by PeriodIndexDataListener on each outcome; the tips are hidden only if the tips view
     * was built.
     */
    final void showList() {
        listView.setVisibility(View.VISIBLE);
        if (null != tipsView) {
            tipsView.hide();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        updateAppWallButton();
    }
}
