package com.elrara.apps.emmenia.period.calendar;

import android.view.View;
import android.widget.AdapterView;

import com.elrara.apps.emmenia.period.model.VDate;

/**
 * A tap on a day of the shown page selects it: the start and stop buttons are lit as its marks
 * say, and its symptoms and love record are shown. Taps on the blank cells are ignored.
 */
class DayClickListener implements AdapterView.OnItemClickListener {

    final PeriodDetailActivity activity;

    DayClickListener(PeriodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DayCell cell = activity.dayList.get(position);
        if (cell.getDay() == 0) {
            return;
        }
        activity.selectedPosition = position;
        activity.selectedDate = VDate.of(activity.displayYear, activity.displayMonth, cell.getDay());
        activity.pagerAdapter.setSelectedPosition(position);
        activity.refreshSelection(false, true, false);
        activity.refreshSymptom();
        activity.recordLoveTv.setSelected(cell.isLoveRecorded());
    }
}
