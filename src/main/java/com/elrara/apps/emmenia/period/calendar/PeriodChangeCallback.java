package com.elrara.apps.emmenia.period.calendar;

/**
 * Told by CalendarManager once a period change is stored: refreshes the page after the shown one,
 * since a period can run into it. A month of 13 is January of the next year; CalendarManager builds
 * its days so.
 */
class PeriodChangeCallback {

    final PeriodDetailActivity activity;

    final int year, month, page;

    PeriodChangeCallback(PeriodDetailActivity activity, int year, int month, int page) {
        this.activity = activity;
        this.year = year;
        this.month = month;
        this.page = page;
    }

    void onChanged() {
        activity.refreshDayData(year, month, page);
    }
}
