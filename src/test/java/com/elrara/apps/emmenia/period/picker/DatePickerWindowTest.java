/*
 * Drives a DatePickerWindow inside a started UserStateSettingActivity. It checks that the day
 * wheel's item count follows the chosen month and year, that the selected day is clamped when the
 * month gets shorter, and that cancel closes the window without reporting a date.
 */
package com.elrara.apps.emmenia.period.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.period.setting.UserStateSettingActivity;
import com.vanchu.libs.common.ui.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatePickerWindowTest {
    
    @Test
    public void dayWheelFollowsMonthAndLeapYearAndCancelReportsNothing() throws Exception {
        DatePickerWindow picker = new DatePickerWindow(
                Robolectric.buildActivity(UserStateSettingActivity.class).setup().get());
        List<Date> picked = new ArrayList<Date>();
        // Every date the listener reports lands in picked, so an empty list at the end proves
        // cancel reported nothing.
        picker.setDateListener(picked::add);
        picker.setYearRange(2027, 2028);
        picker.show(new SimpleDateFormat("yyyy-MM-dd").parse("2028-01-31"));
        View root = picker.getContentView();
        WheelView year = (WheelView)root.findViewById(R.id.datepicker_wheel_year);
        WheelView month = (WheelView)root.findViewById(R.id.datepicker_wheel_month);
        WheelView day = (WheelView)root.findViewById(R.id.datepicker_wheel_day);
        
        // Index 1 is February, which has 29 days in leap 2028, so the day held at index 30 (the
        // 31st) must drop to index 28, the last of 29 items.
        month.setCurrentItem(1);
        assertEquals(29, day.getAdapter().getItemsCount());
        assertEquals(28, day.getCurrentItem());
        // Index 0 is taken as 2027, the first year of the range; its February has 28 days, so the
        // day moves down again to index 27.
        year.setCurrentItem(0);
        assertEquals(28, day.getAdapter().getItemsCount());
        assertEquals(27, day.getCurrentItem());
        month.setCurrentItem(3);
        assertEquals(30, day.getAdapter().getItemsCount());
        
        root.findViewById(R.id.datepicker_btn_cancel).performClick();
        assertFalse(picker.isShowing());
        assertTrue(picked.isEmpty());
    }
    
}
