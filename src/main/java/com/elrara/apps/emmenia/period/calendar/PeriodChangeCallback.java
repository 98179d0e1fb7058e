package com.elrara.apps.emmenia.period.calendar;

/**
 * Told by CalendarManager once a period change is stored.
 */
interface PeriodChangeCallback {

    void onChanged();
}
