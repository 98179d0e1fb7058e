package com.elrara.apps.emmenia.period.setting.option;

import android.app.Activity;
import android.view.View;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.period.model.PeriodDateFormat;
import com.elrara.apps.emmenia.period.picker.DatePickerWindow;
import com.elrara.apps.emmenia.period.picker.DateSelectListener;
import com.elrara.apps.emmenia.period.picker.PeriodPickerWindow;
import com.elrara.apps.emmenia.period.setting.PeriodCycleData;
import com.elrara.apps.emmenia.period.setting.PeriodOptionsPanel;

import java.util.Calendar;
import java.util.Date;

/**
 * One state of the settings screen: activating it shows that state's rows and tips, and a row tap
 * opens the picker whose answer goes into the cycle data and the row's text.
 */
public abstract class PeriodOptionBase {
    
    final Activity activity;
    
    final PeriodOptionsPanel panel;
    
    PeriodOptionBase(Activity activity, PeriodOptionsPanel panel) {
        this.activity = activity;
        this.panel = panel;
    }
    
    /**
     * The user state this option stands for, 0 to 3.
     */
    abstract int getUserState();
    
    /**
     * byUser is true for a tap on a state button and false for the initial selection; both show
     * the same.
     */
    public void activate(boolean byUser) {
        int state = getUserState();
        panel.getLastPeriodLayout().setVisibility(state < 2 ? View.VISIBLE : View.GONE);
        panel.getPeriodCircleLayout().setVisibility(state < 2 ? View.VISIBLE : View.GONE);
        panel.getExpectedBirthLayout().setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        panel.getBabyBirthLayout().setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        panel.getTips().setText(activity.getResources().getStringArray(R.array.setting_tips)[state]);
        panel.getCycleData().setUserState(state);
    }
    
    public void onLastPeriodClick() {
        pickDate(R.string.setting_last_period, -1, 0, panel.getCycleData().getLastPeriodTime(), date -> {
            panel.getCycleData().setLastPeriodTime(date.getTime());
            panel.getLastPeriodText().setText(PeriodDateFormat.format(date));
        });
    }
    
    public void onExpectedBirthClick() {
        pickDate(R.string.setting_expected_birth, 0, 1, panel.getCycleData().getExpectedBirthTime(), date -> {
            panel.getCycleData().setExpectedBirthTime(date.getTime());
            panel.getExpectedBirthText().setText(PeriodDateFormat.format(date));
        });
    }
    
    public void onBabyBirthClick() {
        pickDate(R.string.setting_baby_birth, -3, 0, panel.getCycleData().getBabyBirthTime(), date -> {
            panel.getCycleData().setBabyBirthTime(date.getTime());
            panel.getBabyBirthText().setText(PeriodDateFormat.format(date));
        });
    }
    
    /**
     * Opens at the current length and cycle, or at 5 and 28 while they are unset.
     */
    public void onPeriodCircleClick() {
        final PeriodCycleData data = panel.getCycleData();
        PeriodPickerWindow picker = new PeriodPickerWindow(activity);
        picker.setTitle(activity.getString(R.string.setting_period_circle));
        picker.setSelectListener((duration, circle) -> {
            data.setPeriodDuration(duration);
            data.setPeriodCircle(circle);
            panel.getPeriodCircleText().setText("经期" + duration + "天、周期" + circle + "天");
        });
        picker.show(data.getPeriodDuration() > 0 ? data.getPeriodDuration() : 5,
                data.getPeriodCircle() > 0 ? data.getPeriodCircle() : 28);
    }
    
    /**
     * Years from and to are counted from this year. Opens at the given time, or today while unset.
     */
    private void pickDate(int titleId, int from, int to, long millis, DateSelectListener listener) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        DatePickerWindow picker = new DatePickerWindow(activity);
        picker.setTitle(activity.getString(titleId));
        picker.setYearRange(year + from, year + to);
        picker.setDateListener(listener);
        picker.show(millis > 0 ? new Date(millis) : null);
    }
    
}
