/*
 * Keeps the day wheel's length matched to the chosen year and month. A change of the year wheel
 * calls resizeDays with the new year and the current one-based month; the month subclass calls the
 * same method with the current year instead. resizeDays picks 31, 30 or a leap-aware February
 * length, installs a fresh day adapter and clamps the day index to fit.
 */
package com.elrara.apps.emmenia.period.picker;

import com.elrara.apps.emmenia.period.picker.adapter.DayAdapter;
import com.vanchu.libs.common.ui.wheel.OnWheelChangedListener;
import com.vanchu.libs.common.ui.wheel.WheelView;

import java.util.List;

/**
 * On a year change, sizes the day wheel to the selected month of the new year as setDate does,
 * keeping the day index inside it.
 */
class DateYearChangeListener implements OnWheelChangedListener {
    
    final DateWheelController controller;
    
    private final List<String> longMonths;
    
    private final List<String> shortMonths;
    
    DateYearChangeListener(DateWheelController controller, List<String> longMonths, List<String> shortMonths) {
        this.controller = controller;
        this.longMonths = longMonths;
        this.shortMonths = shortMonths;
    }
    
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Wheel indexes are zero-based, so the year is the index plus minYear and the month is the
        // index plus one.
        resizeDays(newValue + controller.minYear, controller.monthWheel.getCurrentItem() + 1);
    }
    
    /**
     * month is one-based.
     */
    final void resizeDays(int year, int month) {
        int days;
        // The month lists hold month numbers as strings, so the month is converted before lookup;
        // a month in neither list gets February's length.
        if (longMonths.contains(String.valueOf(month))) {
            days = 31;
        } else if (shortMonths.contains(String.valueOf(month))) {
            days = 30;
        } else {
            // Gregorian leap rule: 2024 gives 29, 1900 gives 28 and 2000 gives 29.
            days = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
        }
        // Example: index 30 (the 31st) in February 2023 becomes index 27, the 28th.
        int day = Math.min(controller.dayWheel.getCurrentItem(), days - 1);
        controller.dayWheel.setAdapter(new DayAdapter(1, days));
        controller.dayWheel.setCurrentItem(day);
    }
    
}
