package com.elrara.apps.emmenia.period.calendar;

import android.support.v4.view.ViewPager;

import com.elrara.apps.emmenia.period.model.VDate;

/**
 * A page change shows that month: its title, its days read again as the screen's dayList, the
 * record buttons lit for the selected day only on its own month, and the back-to-today bar for
 * months after today's. selectedPosition moves to the selected day's cell in its own month and to
 * the first cell elsewhere, so it stays inside the new list.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final PeriodDetailActivity activity;

    PageChangeListener(PeriodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
        activity.updateMonthFromPage(position);
        activity.titleTv.setText(activity.displayYear + "年" + activity.displayMonth + "月");
        if (!activity.hasCalendarData(position)) {
            return;
        }
        boolean isSelectedHere = false;
        activity.selectedPosition = 0;
        for (int i = 0; i < activity.dayList.size(); i++) {
            if (activity.selectedDate != null && activity.selectedDate.equals(
                    VDate.of(activity.displayYear, activity.displayMonth, activity.dayList.get(i).getDay()))) {
                activity.selectedPosition = i;
                isSelectedHere = true;
            }
        }
        activity.refreshSelection(false, isSelectedHere, true);
        activity.recordLoveTv.setSelected(isSelectedHere
                && activity.dayList.get(activity.selectedPosition).isLoveRecorded());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
