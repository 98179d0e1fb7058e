package com.elrara.apps.emmenia.period.calendar;

/**
 * After a period is added, refreshes the page after the shown one, since a period can run into it.
 * A month of 13 is January of the next year; CalendarManager builds its days so.
 */
class NewPeriodCallback implements PeriodChangeCallback {

    final PeriodDetailActivity activity;

    final int year, month, page;

    NewPeriodCallback(PeriodDetailActivity activity, int year, int month, int page) {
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
