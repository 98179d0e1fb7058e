package com.elrara.apps.emmenia.period.calendar;

/**
 * Told by CalendarManager when a page's days are in place. For the shown page they become the
 * screen's dayList and today is selected, so the record buttons work before any day is tapped.
 */
class CalendarListener {

    final PeriodDetailActivity activity;

    CalendarListener(PeriodDetailActivity activity) {
        this.activity = activity;
    }

    void onDaysLoaded(int page) {
        if (page == activity.currentPage && activity.hasCalendarData(page)) {
            activity.refreshSelection(true, false, false);
            activity.refreshSymptom();
        }
    }
}
