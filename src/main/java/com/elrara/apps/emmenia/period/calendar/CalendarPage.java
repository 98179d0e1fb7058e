/*
 * Inflates one month's grid, attaches a fresh CalendarAdapter to it and sends taps to the shared
 * DayClickListener. The adapter and its days are exposed so the pager can fill them and clear
 * selections.
 */
package com.elrara.apps.emmenia.period.calendar;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.elrara.apps.dym.R;

import java.util.List;

/**
 * One month of the calendar pager: a seven-column grid of its days.
 */
class CalendarPage {

    private final GridView gridView;

    private final CalendarAdapter adapter;

    CalendarPage(Activity activity, DayClickListener listener) {
        // The grid is inflated without a parent; the pager adds it to its container.
        gridView = (GridView) activity.getLayoutInflater().inflate(R.layout.period_calendar_page, null);
        adapter = new CalendarAdapter(activity);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(listener);
    }

    View getView() {
        return gridView;
    }

    CalendarAdapter getAdapter() {
        return adapter;
    }

    List<DayCell> getDays() {
        return adapter.getDays();
    }
}
