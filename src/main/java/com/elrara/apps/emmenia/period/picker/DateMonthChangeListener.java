package com.elrara.apps.emmenia.period.picker;

import com.vanchu.libs.common.ui.wheel.WheelView;

import java.util.List;

/**
 * On a month change, sizes the day wheel to the new month of the selected year.
 */
class DateMonthChangeListener extends DateYearChangeListener {
    
    DateMonthChangeListener(DateWheelController controller, List<String> longMonths, List<String> shortMonths) {
        super(controller, longMonths, shortMonths);
    }
    
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        resizeDays(controller.yearWheel.getCurrentItem() + controller.minYear, newValue + 1);
    }
    
}
