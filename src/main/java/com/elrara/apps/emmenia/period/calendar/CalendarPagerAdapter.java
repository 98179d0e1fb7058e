package com.elrara.apps.emmenia.period.calendar;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * The calendar pager's adapter: 100 pages of one month each, page 50 being today's month. Each
 * page is a CalendarPage, kept in getPages() under its index as a string while it exists.
 */
class CalendarPagerAdapter extends PagerAdapter {

    final PeriodDetailActivity activity;

    final CalendarManager calendarManager;

    final DayClickListener dayClickListener;

    private final Map<String, CalendarPage> pages = new HashMap<String, CalendarPage>();

    CalendarPagerAdapter(PeriodDetailActivity activity, CalendarManager calendarManager,
            DayClickListener dayClickListener) {
        this.activity = activity;
        this.calendarManager = calendarManager;
        this.dayClickListener = dayClickListener;
    }

    @Override
    public int getCount() {
        return 100;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CalendarPage page = new CalendarPage(activity, dayClickListener);
        pages.put(String.valueOf(position), page);
        container.addView(page.getView());
        calendarManager.loadDays(position);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((CalendarPage) object).getView());
        pages.remove(String.valueOf(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((CalendarPage) object).getView();
    }

    Map<String, CalendarPage> getPages() {
        return pages;
    }

    /**
     * Selects the cell at that position of the shown page's days and clears the selection on
     * every other cell of every page, so one day is selected at a time.
     */
    void setSelectedPosition(int position) {
        for (CalendarPage page : pages.values()) {
            for (DayCell day : page.getDays()) {
                day.setSelected(false);
            }
            page.getAdapter().notifyDataSetChanged();
        }
        activity.dayList.get(position).setSelected(true);
    }
}
