/*
 * Lets the user pick a user state with four radio buttons, edit the matching data in a
 * PeriodOptionsPanel, and save it on exit. onCreate sets up the title bar, radio group, submit
 * button, options panel and ad in that order; bindSubmit runs before setupOptionsPanel, so
 * submitButton is already set if the panel reports a change while it is built. Leaving goes
 * through saveAndExit, which writes the edited data with a saver chosen by the edited state,
 * updates PeriodManager's last-state and pregnancy-end fields, and opens the index screen only
 * when the settings are complete.
 */
package com.elrara.apps.emmenia.period.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.HandleJumpActivity;
import com.elrara.apps.emmenia.period.index.PeriodIndexActivity;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.setting.saver.HotMomStateSaver;
import com.elrara.apps.emmenia.period.setting.saver.NormalStateSaver;
import com.elrara.apps.emmenia.period.setting.saver.PregnantStateSaver;
import com.elrara.dsp.dtdsp.DspIconDescView;
import com.elrara.libs.common.titlebar.TitleBar;
import com.vanchu.libs.common.ui.ToastUtil;
import com.vanchu.libs.common.util.Logger;

import java.util.Date;

public class UserStateSettingActivity extends HandleJumpActivity {
    
    /**
     * Package-visible so RadioClickListener can switch its option.
     */
    PeriodOptionsPanel optionsPanel;
    
    /**
     * Package-visible so SubmitButtonUpdater can restyle it.
     */
    TextView submitButton;
    
    private RadioClickListener radioClickListener = new RadioClickListener(this);
    
    /**
     * Opens the screen for a result under the caller's request code.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, UserStateSettingActivity.class);
        putJumpFlag(intent, false);
        activity.startActivityForResult(intent, requestCode);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period_setting);
        
        initViews();
    }
    
    private void initViews() {
        setupTitleBar();
        
        setupRadioGroup();
        
        bindSubmit();
        
        setupOptionsPanel();
        
        loadAd();
    }
    
    private void loadAd() {
        DspIconDescView nativeView = (DspIconDescView)findViewById(R.id.dsp_ic_desc_ad_view);
        nativeView.render(10, new AdRenderCallback(this));
    }
    
    private void bindSubmit() {
        submitButton = (TextView)findViewById(R.id.setting_submit_btn);
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }
    
    private void setupTitleBar() {
        TitleBar titleBar = new TitleBar(getWindow().getDecorView());
        titleBar.getBackText().setText("返回");
        // Until the settings are complete, the back text and icon are hidden, though the back
        // listener is still attached below.
        if (!PeriodManager.getInstance().isSettingComplete()) {
            titleBar.getBackText().setVisibility(View.GONE);
            titleBar.getBackIcon().setVisibility(View.GONE);
        }
        
        titleBar.setBackClickListener(new UserStateBackListener(this));
        titleBar.getTitleText().setText("设置");
    }
    
    private void setupRadioGroup() {
        RadioGroup group = (RadioGroup)findViewById(R.id.period_setting_rg_status);
        findViewById(R.id.period_setting_rb_record_period).setOnClickListener(radioClickListener);
        findViewById(R.id.period_setting_rb_prepare_pregnant).setOnClickListener(radioClickListener);
        findViewById(R.id.period_setting_rb_already_pregnant).setOnClickListener(radioClickListener);
        findViewById(R.id.period_setting_rb_hot_mom).setOnClickListener(radioClickListener);
        ((RadioButton)group.getChildAt(PeriodManager.getInstance().getUserState())).setChecked(true);
    }
    
    private void setupOptionsPanel() {
        View panel = findViewById(R.id.period_setting_layout_option);
        optionsPanel = new PeriodOptionsPanel(this, panel, new SubmitButtonUpdater(this));
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves and tries to exit; the method returns false for every key, including back.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            saveAndExit();
        }
        
        return false;
    }
    
    final void saveAndExit() {
        // The state is read before and after saving, so a change made by the save is detected;
        // only then is the old state stored as the last user state.
        int lastState = PeriodManager.getInstance().getUserState();
        saveCurrentState();
        int currentState = PeriodManager.getInstance().getUserState();
        if (lastState != currentState) {
            PeriodManager.getInstance().setLastUserState(lastState);
        }
        
        // Leaving state 2 records the end time in seconds; integer division drops the
        // milliseconds, so 12,345 ms gives 12.
        if (lastState == 2 && currentState != 2) {
            // 从怀孕切换出来
            PeriodManager.getInstance().setPregnancyEndTime(new Date().getTime() / 1000);
        }
        
        Logger.debug("UserStateSettingActivity", "lastUserState = " + PeriodManager.getInstance().getLastUserState()
                + " currentUserState = " + currentState);
        
        // If the saved settings are still incomplete, the screen stays open and a toast asks the
        // user to finish the page.
        if (PeriodManager.getInstance().isSettingComplete()) {
            PeriodIndexActivity.start(this);
            finish();
        } else {
            ToastUtil.show(this, "还没有填完当前页面信息哦");
        }
    }
    
    private void saveCurrentState() {
        // The saver is chosen by the state being edited in the panel, not the one stored in
        // PeriodManager; states 0 and 1 both use NormalStateSaver, and any other value saves
        // nothing.
        PeriodCycleData cycleData = optionsPanel.getCycleData();
        switch (cycleData.getUserState()) {
            case 0:
                NormalStateSaver normalSaver = new NormalStateSaver();
                normalSaver.save(cycleData);
                break;
            case 1:
                NormalStateSaver prepareSaver = new NormalStateSaver();
                prepareSaver.save(cycleData);
                break;
            case 2:
                PregnantStateSaver alreadyPregnantSaver = new PregnantStateSaver();
                alreadyPregnantSaver.save(cycleData);
                break;
            case 3:
                HotMomStateSaver hotMomSaver = new HotMomStateSaver();
                hotMomSaver.save(cycleData);
                break;
            default:
                break;
        }
    }
    
}
