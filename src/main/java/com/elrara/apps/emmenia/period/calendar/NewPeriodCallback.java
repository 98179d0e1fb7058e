package com.elrara.apps.emmenia.period.calendar;

/**
 * Refreshes the next page after a period is added.
 */
class NewPeriodCallback extends PeriodChangeCallback {

    NewPeriodCallback(PeriodDetailActivity activity, int year, int month, int page) {
        super(activity, year, month, page);
    }
}
