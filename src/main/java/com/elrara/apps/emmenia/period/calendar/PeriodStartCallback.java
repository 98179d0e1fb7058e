package com.elrara.apps.emmenia.period.calendar;

/**
 * After a period's start is moved, refreshes the page after the shown one, since a period can run
 * into it. A month of 13 is January of the next year; CalendarManager builds its days so.
 */
class PeriodStartCallback implements PeriodChangeCallback {

    final PeriodDetailActivity activity;

    final int year, month, page;

    PeriodStartCallback(PeriodDetailActivity activity, int year, int month, int page) {
        this.activity = activity;
        this.year = year;
        this.month = month;
        this.page = page;
    }

    @Override
    public void onChanged() {
        activity.refreshDayData(year, month, page);
    }
}
