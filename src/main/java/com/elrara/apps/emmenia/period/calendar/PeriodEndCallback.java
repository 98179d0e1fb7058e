package com.elrara.apps.emmenia.period.calendar;

/**
 * Refreshes the next page after a period's end is set.
 */
class PeriodEndCallback extends PeriodChangeCallback {

    PeriodEndCallback(PeriodDetailActivity activity, int year, int month, int page) {
        super(activity, year, month, page);
    }
}
