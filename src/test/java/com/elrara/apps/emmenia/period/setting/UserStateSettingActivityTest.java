/*
 * Walks UserStateSettingActivity through its state radio buttons, picking values in the date and
 * period popups. It checks which input rows show, the submit button's colour, what submit stores
 * in PeriodManager and when the screen leaves for PeriodIndexActivity. Popups are reached through
 * Robolectric's latest popup window, so each one is read right after the click that opens it. The
 * last test calls PeriodCycleData's per-state checks directly.
 */
package com.elrara.apps.emmenia.period.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.period.index.PeriodIndexActivity;
import com.elrara.apps.emmenia.period.model.PeriodDateFormat;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.vanchu.libs.common.ui.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UserStateSettingActivityTest {
    
    /**
     * The order fixes the positions in the strings shownRows builds: last period, period cycle,
     * expected birth date, baby birth.
     */
    private static final int[] ROWS = { R.id.period_setting_layout_last_period,
            R.id.period_setting_layout_period_circle, R.id.period_setting_layout_expected_date_birth, R.id.period_setting_layout_baby_birth };
    
    private static UserStateSettingActivity open() {
        return Robolectric.buildActivity(UserStateSettingActivity.class).setup().get();
    }
    
    private static String shownRows(UserStateSettingActivity activity) {
        String shown = "";
        for (int row : ROWS) {
            // Only the row's own visibility flag is read, unlike isShown, so a row counts as shown
            // even if an ancestor is hidden.
            shown += activity.findViewById(row).getVisibility() == View.VISIBLE ? "1" : "0";
        }
        return shown;
    }
    
    private static View popup() {
        // Gives the content of the popup shown most recently anywhere in the application, so a
        // call before the opening click would return the previous popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
    
    private static WheelView wheel(View root, int id) {
        return (WheelView)root.findViewById(id);
    }
    
    private static String text(View view) {
        return ((TextView)view).getText().toString();
    }
    
    private static int color(UserStateSettingActivity activity, int id) {
        return activity.getResources().getColor(id);
    }
    
    /** Picks 1 December of last year, then 6 and 30 in the period picker, which opens at 5 and 28. */
    private static void fillPeriodData(UserStateSettingActivity activity) {
        activity.findViewById(R.id.period_setting_layout_last_period).performClick();
        View date = popup();
        wheel(date, R.id.datepicker_wheel_year).setCurrentItem(0);
        wheel(date, R.id.datepicker_wheel_month).setCurrentItem(11);
        wheel(date, R.id.datepicker_wheel_day).setCurrentItem(0);
        date.findViewById(R.id.datepicker_btn_confirm).performClick();
        activity.findViewById(R.id.period_setting_layout_period_circle).performClick();
        View period = popup();
        assertEquals("5 28", text(period.findViewById(R.id.periodpicker_wheel_period)) + " "
                + text(period.findViewById(R.id.periodpicker_wheel_circle)));
        // Wheels are set by index. Index 4 gives 6 and index 15 gives 30 only while the period
        // wheel starts at 2 and the cycle wheel at 15, and the strings asserted in the tests
        // depend on that.
        wheel(period, R.id.periodpicker_wheel_period).setCurrentItem(4);
        wheel(period, R.id.periodpicker_wheel_circle).setCurrentItem(15);
        period.findViewById(R.id.periodpicker_btn_confirm).performClick();
    }
    
    @Test
    public void firstRunShowsRecordStateWithDisabledSubmit() {
        // Starting the home screen with no state chosen starts UserStateSettingActivity next.
        // Robolectric only records that intent, so the test opens the screen itself.
        PeriodIndexActivity home = Robolectric.buildActivity(PeriodIndexActivity.class).setup().get();
        assertEquals(UserStateSettingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        UserStateSettingActivity activity = open();
        assertTrue(((RadioButton)activity.findViewById(R.id.period_setting_rb_record_period)).isChecked());
        assertEquals("1100", shownRows(activity));
        // Submit in the text3 colour is the incomplete look; once the period rows are filled it
        // turns primary, as the next test checks.
        assertEquals(color(activity, R.color.text3), activity.submitButton.getCurrentTextColor());
        assertEquals(View.GONE, activity.findViewById(R.id.title_txt_back).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.title_img_back).getVisibility());
    }
    
    @Test
    public void pickedValuesFillRowsAndEnableSubmit() {
        UserStateSettingActivity activity = open();
        fillPeriodData(activity);
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 1) + "-12-01",
                text(activity.findViewById(R.id.period_setting_txt_last_period)));
        assertEquals("经期6天、周期30天", text(activity.findViewById(R.id.period_setting_txt_period_cicle)));
        assertEquals(color(activity, R.color.primary), activity.submitButton.getCurrentTextColor());
    }
    
    @Test
    public void submitLeavesOnlyWhenComplete() {
        UserStateSettingActivity activity = open();
        activity.findViewById(R.id.period_setting_rb_prepare_pregnant).performClick();
        activity.submitButton.performClick();
        // The chosen state is stored even though submit is refused, so getUserState is already 1
        // while the screen stays open and shows a toast.
        assertEquals(1, PeriodManager.getInstance().getUserState());
        assertFalse(activity.isFinishing());
        assertEquals("还没有填完当前页面信息哦", ShadowToast.getTextOfLatestToast());
        
        // The same screen is filled afterwards; the second submit goes through only once the
        // period rows are filled, so the prepare-pregnancy choice needs period data.
        fillPeriodData(activity);
        activity.submitButton.performClick();
        assertEquals(PeriodIndexActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // the length is saved before the last period, so that period lasts 6 days
        assertEquals(6, PeriodManager.getInstance().getPeriods().get(0).getDuration());
    }
    
    @Test
    public void pregnancyEndsOnExpectedBirthUntilLeft() {
        UserStateSettingActivity activity = open();
        activity.findViewById(R.id.period_setting_rb_already_pregnant).performClick();
        assertEquals("0010", shownRows(activity));
        activity.findViewById(R.id.period_setting_layout_expected_date_birth).performClick();
        popup().findViewById(R.id.datepicker_btn_confirm).performClick();
        activity.submitButton.performClick();
        PeriodManager manager = PeriodManager.getInstance();
        assertEquals(2, manager.getUserState());
        // The stored end is in seconds, so it is multiplied by 1000 for Date and must format to
        // the same text that the expected-birth row shows.
        assertEquals(text(activity.findViewById(R.id.period_setting_txt_expected_date_birth)),
                PeriodDateFormat.format(new Date(manager.getPregnancyEndSeconds() * 1000)));
        
        // open() does not initialise PeriodManager again, so the manager fetched above still holds
        // state 2 when this screen switches to hot mom.
        activity = open();
        activity.findViewById(R.id.period_setting_rb_hot_mom).performClick();
        // No baby birth date is picked here. The time is taken in seconds before the click, so an
        // end written at submit time is at least this value, and the state and the previous state
        // are saved on this submit as well.
        long before = System.currentTimeMillis() / 1000;
        activity.submitButton.performClick();
        assertEquals(3, manager.getUserState());
        assertEquals(2, manager.getLastUserState());
        assertTrue(manager.getPregnancyEndSeconds() >= before);
    }
    
    private static PeriodCycleData data(long lastPeriod, int duration, int circle, long expectedBirth, long babyBirth) {
        // Arguments follow the constructor's order after a leading 0: last period, duration,
        // cycle, expected birth and baby birth, with null last.
        return new PeriodCycleData(0, lastPeriod, duration, circle, expectedBirth, babyBirth, null);
    }
    
    @Test
    public void eachStateNeedsItsOwnData() {
        // Each check needs nonzero values in its own fields. Period data fails with no last period
        // or a zero cycle, pregnant data with no expected birth and hot-mom data with no baby
        // birth, while zeros in the other states' fields still pass.
        assertTrue(PeriodCycleData.isPeriodDataValid(data(1, 5, 28, 0, 0)));
        assertFalse(PeriodCycleData.isPeriodDataValid(data(0, 5, 28, 1, 1)));
        assertFalse(PeriodCycleData.isPeriodDataValid(data(1, 5, 0, 1, 1)));
        assertTrue(PeriodCycleData.isPregnantDataValid(data(0, 0, 0, 1, 0)));
        assertFalse(PeriodCycleData.isPregnantDataValid(data(1, 5, 28, 0, 1)));
        assertTrue(PeriodCycleData.isHotMomDataValid(data(0, 0, 0, 0, 1)));
        assertFalse(PeriodCycleData.isHotMomDataValid(data(1, 5, 28, 1, 0)));
    }
    
}
