/*
 * Feeds a month's DayCell list to a grid. Each cell is a TextView of the calendar item height
 * whose onDraw first lets its tagged DayCell paint the circle and icons with one shared
 * CalendarDrawConfig, then draws the day number on top. setDays replaces the whole list and
 * redraws.
 */
package com.elrara.apps.emmenia.period.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrara.apps.dym.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The calendar grid's adapter. Each cell shows its day number over what DayCell draws with
 * CalendarDrawConfig.
 */
class CalendarAdapter extends BaseAdapter {

    private final Context context;

    private final CalendarDrawConfig config;

    /**
     * Starts empty, so the grid shows no cells before setDays is called.
     */
    private List<DayCell> days = new ArrayList<DayCell>();

    CalendarAdapter(Context context) {
        this.context = context;
        // One config per adapter, shared by the drawing of all its cells.
        config = new CalendarDrawConfig(context);
    }

    /**
     * The grid shows this list itself from now on.
     */
    void setDays(List<DayCell> days) {
        // The list itself is stored, not copied, so later changes made through it show on the next
        // redraw.
        this.days = days;
        notifyDataSetChanged();
    }

    List<DayCell> getDays() {
        return days;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            // Cells are created only when the grid has none to recycle. The onDraw override reads
            // the tag, so every bind must set it before the view is drawn.
            view = new TextView(context) {
                @Override
                protected void onDraw(Canvas canvas) {
                    ((DayCell) getTag()).draw(canvas, config, getWidth(), getHeight());
                    // super.onDraw runs after the DayCell draws, so the number is painted over the
                    // circle and icons.
                    super.onDraw(canvas);
                }
            };
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelSize(R.dimen.period_calendar_item_height)));
        }
        DayCell cell = days.get(position);
        view.setTag(cell);
        // Blank cells before the 1st have day 0 and show no text.
        view.setText(cell.getDay() > 0 ? String.valueOf(cell.getDay()) : "");
        return view;
    }
}
