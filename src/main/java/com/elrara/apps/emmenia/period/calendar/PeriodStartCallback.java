package com.elrara.apps.emmenia.period.calendar;

/**
 * Refreshes the next page after a period's start is moved.
 */
class PeriodStartCallback extends PeriodChangeCallback {

    PeriodStartCallback(PeriodDetailActivity activity, int year, int month, int page) {
        super(activity, year, month, page);
    }
}
