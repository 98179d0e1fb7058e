/*
 * Builds the editing area of the user state settings screen: it loads cycle values from
 * PeriodManager into a PeriodCycleData, binds four clickable rows and their texts, fills in stored
 * values, creates one option object per user state and activates the one matching the stored
 * state. Row clicks go through OptionRowClickListener to currentOption, and radio clicks on the
 * activity switch currentOption through selectOption. The option objects receive this panel. The
 * constructor order matters: data and views must exist before showCycleInfo, and the options
 * before one is selected.
 */
package com.elrara.apps.emmenia.period.setting;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.period.model.PeriodDateFormat;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.setting.option.AlreadyPregnantOption;
import com.elrara.apps.emmenia.period.setting.option.HotMomOption;
import com.elrara.apps.emmenia.period.setting.option.PeriodOptionBase;
import com.elrara.apps.emmenia.period.setting.option.PreparePregnantOption;
import com.elrara.apps.emmenia.period.setting.option.RecordPeriodOption;

import java.util.Date;

public class PeriodOptionsPanel {
    
    private TextView tipsText;
    
    private TextView lastPeriodText;
    
    private TextView periodCircleText;
    
    private TextView expectedBirthText;
    
    private TextView babyBirthText;
    
    private RelativeLayout lastPeriodLayout;
    
    private RelativeLayout periodCircleLayout;
    
    private RelativeLayout expectedBirthLayout;
    
    private RelativeLayout babyBirthLayout;
    
    private RecordPeriodOption recordOption;
    
    private PreparePregnantOption prepareOption;
    
    private AlreadyPregnantOption pregnantOption;
    
    private HotMomOption hotMomOption;
    
    /**
     * Holds the edited values in milliseconds together with the user state; the activity's save
     * reads it through getCycleData.
     */
    private PeriodCycleData cycleData;
    
    /**
     * Created during field initialization, before the constructor body runs, so it already exists
     * when bindViews attaches it to the rows.
     */
    private View.OnClickListener rowClickListener = new OptionRowClickListener(this);
    
    /**
     * Null until selectCurrentOption runs at the end of the constructor; package-visible so
     * OptionRowClickListener can dispatch to it.
     */
    PeriodOptionBase currentOption;
    
    StateChangeListener stateListener;
    
    /**
     * stateChangeListener is stored first, so it is already set when the cycle data callback and
     * the options are created.
     */
    public PeriodOptionsPanel(Activity activity, View container, StateChangeListener stateChangeListener) {
        this.stateListener = stateChangeListener;
        
        initCycleData();
        bindViews(container);
        showCycleInfo();
        createOptions(activity);
        selectCurrentOption();
    }
    
    /**
     * Called for a user radio selection and activates with true, while the initial selection in
     * selectCurrentOption passes false.
     */
    public void selectOption(PeriodOptionBase option) {
        currentOption = option;
        currentOption.activate(true);
    }
    
    private void initCycleData() {
        PeriodManager periodManager = PeriodManager.getInstance();
        int currentUserState = periodManager.getUserState();
        // stored in seconds, kept here in milliseconds
        long lastPeriodTime = periodManager.getLastPeriodTime() * 1000L;
        int periodDuration = periodManager.getPeriodDuration();
        int periodCircle = periodManager.getPeriodCircle();
        // Same seconds-to-milliseconds step as the last period time; the 1000L literal makes each
        // product long, so 1,500,000,000 seconds becomes 1,500,000,000,000 ms without wrapping
        // even if the getter returns an int.
        long expectedBirthTime = periodManager.getExpectedBirthTime() * 1000L;
        long babyBirthTime = periodManager.getBabyBirthTime() * 1000L;
        
        cycleData = new PeriodCycleData(currentUserState, lastPeriodTime, periodDuration,
                periodCircle, expectedBirthTime, babyBirthTime, new CycleDataChangeCallback(this));
    }
    
    private void bindViews(View container) {
        tipsText = (TextView)container.findViewById(R.id.period_setting_txt_tips);
        
        lastPeriodLayout = (RelativeLayout)container.findViewById(R.id.period_setting_layout_last_period);
        lastPeriodText = (TextView)container.findViewById(R.id.period_setting_txt_last_period);
        lastPeriodLayout.setOnClickListener(rowClickListener);
        
        periodCircleLayout = (RelativeLayout)container
                .findViewById(R.id.period_setting_layout_period_circle);
        periodCircleText = (TextView)container.findViewById(R.id.period_setting_txt_period_cicle);
        periodCircleLayout.setOnClickListener(rowClickListener);
        
        expectedBirthLayout = (RelativeLayout)container
                .findViewById(R.id.period_setting_layout_expected_date_birth);
        expectedBirthText = (TextView)container
                .findViewById(R.id.period_setting_txt_expected_date_birth);
        expectedBirthLayout.setOnClickListener(rowClickListener);
        
        babyBirthLayout = (RelativeLayout)container.findViewById(R.id.period_setting_layout_baby_birth);
        babyBirthText = (TextView)container.findViewById(R.id.period_setting_txt_baby_birth);
        babyBirthLayout.setOnClickListener(rowClickListener);
    }
    
    private void showCycleInfo() {
        // Only positive values are shown; for zero or below a row keeps its layout text, and the
        // same rule applies to each field below.
        if (cycleData.getLastPeriodTime() > 0) {
            lastPeriodText.setText(PeriodDateFormat.format(new Date(cycleData.getLastPeriodTime())));
        }
        
        // Both numbers must be positive to be shown; for example, duration 5 and cycle 28 give
        // "经期5天、周期28天".
        if (cycleData.getPeriodDuration() > 0 && cycleData.getPeriodCircle() > 0) {
            periodCircleText.setText("经期" + cycleData.getPeriodDuration() + "天、周期" + cycleData.getPeriodCircle() + "天");
        }
        
        if (cycleData.getExpectedBirthTime() > 0) {
            expectedBirthText.setText(PeriodDateFormat.format(new Date(cycleData.getExpectedBirthTime())));
        }
        
        if (cycleData.getBabyBirthTime() > 0) {
            babyBirthText.setText(PeriodDateFormat.format(new Date(cycleData.getBabyBirthTime())));
        }
    }
    
    /**
     * Created after the views are bound and the cycle data exists, so both are in place when the
     * options reach this panel.
     */
    private void createOptions(Activity activity) {
        recordOption = new RecordPeriodOption(activity, this);
        prepareOption = new PreparePregnantOption(activity, this);
        pregnantOption = new AlreadyPregnantOption(activity, this);
        hotMomOption = new HotMomOption(activity, this);
    }
    
    /**
     * Reads the user state from PeriodManager again rather than from cycleData; at construction
     * both come from the same getter.
     */
    private void selectCurrentOption() {
        int currentState = PeriodManager.getInstance().getUserState();
        switch (currentState) {
            case 0:
                currentOption = recordOption;
                break;
            case 1:
                currentOption = prepareOption;
                break;
            case 2:
                currentOption = pregnantOption;
                break;
            case 3:
                currentOption = hotMomOption;
                break;
            // Any value outside 0 to 3 falls back to the record-period option, the same as state
            // 0.
            default:
                currentOption = recordOption;
                break;
        }
        // Activates with false to mark this as the initial selection, unlike selectOption.
        currentOption.activate(false);
    }
    
    /**
     * Accessors for the rows, texts, options and data; RadioClickListener uses the option getters
     * and the activity uses getCycleData.
     */
    public TextView getTips() {
        return tipsText;
    }
    
    public TextView getPeriodCircleText() {
        return periodCircleText;
    }
    
    public TextView getLastPeriodText() {
        return lastPeriodText;
    }
    
    public TextView getExpectedBirthText() {
        return expectedBirthText;
    }
    
    public TextView getBabyBirthText() {
        return babyBirthText;
    }
    
    public RelativeLayout getLastPeriodLayout() {
        return lastPeriodLayout;
    }
    
    public RelativeLayout getPeriodCircleLayout() {
        return periodCircleLayout;
    }
    
    public RelativeLayout getExpectedBirthLayout() {
        return expectedBirthLayout;
    }
    
    public RelativeLayout getBabyBirthLayout() {
        return babyBirthLayout;
    }
    
    public RecordPeriodOption getRecordOption() {
        return recordOption;
    }
    
    public PreparePregnantOption getPrepareOption() {
        return prepareOption;
    }
    
    public AlreadyPregnantOption getPregnantOption() {
        return pregnantOption;
    }
    
    public HotMomOption getHotMomOption() {
        return hotMomOption;
    }
    
    public PeriodCycleData getCycleData() {
        return cycleData;
    }
    
}
