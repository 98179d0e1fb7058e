/*
 * Shows a reminder settings screen whose visible switches depend on the user state read from
 * PeriodManager, and writes each switch change to PeriodPushConfig through one shared click
 * listener. onCreate loads the state first and then builds the title bar and rows, because the row
 * branch reads userState. The toggle fields are shared with PushSettingsClickListener, which reads
 * their checked state when a click arrives.
 */
package com.elrara.apps.emmenia.period.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.common.AppBaseActivity;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.libs.common.titlebar.TitleBar;

public class PeriodPushSettingsActivity extends AppBaseActivity {
    
    /**
     * Copied once from PeriodManager in loadUserState; setupViews runs only from onCreate, so the
     * rows reflect the state at that moment.
     */
    private int userState;
    
    /**
     * Package-visible, like the next two toggles, so the click listener can read the new checked
     * state.
     */
    ToggleButton periodToggle; // 下次经期
    
    ToggleButton avoidToggle; // 避孕期
    
    ToggleButton prepareToggle; // 备孕期
    
    /**
     * One listener instance serves every toggle and tells them apart by view id.
     */
    private View.OnClickListener clickListener = new PushSettingsClickListener(this);
    
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PeriodPushSettingsActivity.class);
        activity.startActivity(intent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period_push_settings);
        
        loadUserState();
        setupViews();
    }
    
    private void loadUserState() {
        PeriodManager periodManager = PeriodManager.getInstance();
        // reload is called before getUserState so the state is read only after PeriodManager has
        // been reloaded.
        periodManager.reload();
        userState = periodManager.getUserState();
    }
    
    private void setupViews() {
        setupTitleBar();
        
        RelativeLayout periodLayout = (RelativeLayout)findViewById(R.id.layout_period_push_settings_period_alarm);
        RelativeLayout avoidPregnancyLayout = (RelativeLayout)findViewById(R.id.layout_period_push_settings_avoid_pregnancy_alarm);
        RelativeLayout prepareLayout = (RelativeLayout)findViewById(R.id.layout_period_push_settings_prepare_pregnancy_alarm);
        
        periodToggle = (ToggleButton)findViewById(R.id.period_push_settings_period_toggle_btn);
        avoidToggle = (ToggleButton)findViewById(R.id.period_push_settings_avoid_pregnancy_toggle_btn);
        prepareToggle = (ToggleButton)findViewById(R.id.period_push_settings_prepare_pregnancy_toggle_btn);
        
        // States 0 and 3 get the period and avoid-pregnancy rows, and state 1 gets only the
        // prepare row; for any other value, such as 2, neither branch runs, so the rows keep their
        // layout-file visibility and no toggle gets a listener.
        if (userState == 0 || userState == 3) {
            // 经期、避孕期提醒
            periodLayout.setVisibility(View.VISIBLE);
            avoidPregnancyLayout.setVisibility(View.VISIBLE);
            prepareLayout.setVisibility(View.GONE);
            
            // The listener is set before setChecked, and setChecked does not fire an
            // OnClickListener, so loading the stored value does not write it back.
            periodToggle.setOnClickListener(clickListener);
            periodToggle.setChecked(PeriodPushConfig.isPeriodAlarmOn(this));
            
            avoidToggle.setOnClickListener(clickListener);
            avoidToggle.setChecked(PeriodPushConfig.isAvoidPregnancyAlarmOn(this));
        } else if (userState == 1) {
            // 准备怀孕
            periodLayout.setVisibility(View.GONE);
            avoidPregnancyLayout.setVisibility(View.GONE);
            prepareLayout.setVisibility(View.VISIBLE);
            
            prepareToggle.setOnClickListener(clickListener);
            prepareToggle.setChecked(PeriodPushConfig.isPreparePregnancyAlarmOn(this));
        }
    }
    
    private void setupTitleBar() {
        TitleBar titleBar = new TitleBar(getWindow().getDecorView());
        titleBar.getBackText().setText("返回");
        titleBar.setBackClickListener(new PushSettingsBackListener(this));
        titleBar.getTitleText().setText("提醒管理");
    }
    
}
