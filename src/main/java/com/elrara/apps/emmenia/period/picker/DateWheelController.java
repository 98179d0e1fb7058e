/*
 * Drives three wheels for year, month and day, found under one root view. setDate gives each wheel
 * a fresh adapter, selects the given date and sizes the day wheel to that month. It also attaches
 * changing listeners to the year and month wheels, passing them the two month lists. getDate reads
 * the wheels back as "year-month-day" text. Months go in zero-based and come out one-based.
 */
package com.elrara.apps.emmenia.period.picker;

import android.view.View;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.period.picker.adapter.DayAdapter;
import com.elrara.apps.emmenia.period.picker.adapter.MonthAdapter;
import com.elrara.apps.emmenia.period.picker.adapter.YearAdapter;
import com.vanchu.libs.common.ui.wheel.WheelView;

import java.util.Arrays;
import java.util.List;

public class DateWheelController {

    /**
     * The year wheel's index is the year minus minYear, so these bounds decide which years can be
     * selected.
     */
    int minYear = 1990;
    private int maxYear = 2100;

    private View rootView;

    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;

    public DateWheelController(View rootView) {
        this.rootView = rootView;
    }

    public void setMinYear(int year) {
        this.minYear = year;
    }

    public void setMaxYear(int year) {
        this.maxYear = year;
    }

    public void setDate(int year, int month, int day) {
        final String[] longMonths = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        final String[] shortMonths = new String[]{"4", "6", "9", "11"};
        final List<String> longMonthList = Arrays.asList(longMonths);
        final List<String> shortMonthList = Arrays.asList(shortMonths);

        //初始化wheel控件并填充值，联动效果
        this.yearWheel = (WheelView) this.rootView.findViewById(R.id.datepicker_wheel_year);
        this.yearWheel.setAdapter(new YearAdapter(minYear, maxYear));
        this.yearWheel.setCurrentItem(year - minYear);

        this.monthWheel = (WheelView) this.rootView.findViewById(R.id.datepicker_wheel_month);
        this.monthWheel.setAdapter(new MonthAdapter(1, 12));
        this.monthWheel.setCurrentItem(month);

        this.dayWheel = (WheelView) this.rootView.findViewById(R.id.datepicker_wheel_day);
        // The one-based month number, as a string, is matched against the lists: long months get
        // 31 days and short months 30. Anything else is February, which gets 29 days in a leap
        // year and 28 otherwise. For example, 2016 gives 29, 1900 gives 28 and 2000 gives 29.
        if (longMonthList.contains(String.valueOf(month + 1))) {
            this.dayWheel.setAdapter(new DayAdapter(1, 31));
        } else if (shortMonthList.contains(String.valueOf(month + 1))) {
            this.dayWheel.setAdapter(new DayAdapter(1, 30));
        } else {
            if ((year % 4 == 0 && year % 100 != 0)
                    || year % 400 == 0)
                this.dayWheel.setAdapter(new DayAdapter(1, 29));
            else {
                this.dayWheel.setAdapter(new DayAdapter(1, 28));
            }
        }
        // Days are one-based but wheel indexes are not, so day 7 selects item 6.
        this.dayWheel.setCurrentItem(day - 1);

        //初始化多选联动效果
        DateYearChangeListener yearListener = new DateYearChangeListener(this, longMonthList, shortMonthList);
        DateMonthChangeListener monthListener = new DateMonthChangeListener(this, longMonthList, shortMonthList);
        this.yearWheel.addChangingListener(yearListener);
        this.monthWheel.addChangingListener(monthListener);

    }

    /**
     * Each index is converted back to a value. With minYear 1990, items 25, 2 and 6 give
     * "2015-3-7", with no zero padding.
     */
    public String getDate() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(yearWheel.getCurrentItem() + minYear).append("-")
                .append(monthWheel.getCurrentItem() + 1).append("-")
                .append(dayWheel.getCurrentItem() + 1);

        return buffer.toString();
    }

}
