/*
 * Backs a grid with a list of symptom items, putting each item's name into a text view that is
 * either recycled or inflated from the symptom item layout.
 */
package com.elrara.apps.emmenia.period.calendar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.period.symptom.SymptomItem;

import java.util.List;

/**
 * The grid of the selected day's symptoms, one name each.
 */
class SymptomAdapter extends BaseAdapter {

    private final Activity activity;

    /**
     * This holds the caller's list by reference and does not copy it, so the grid shows whatever
     * that list holds when it is next redrawn.
     */
    private final List<SymptomItem> symptoms;

    SymptomAdapter(Activity activity, List<SymptomItem> symptoms) {
        this.activity = activity;
        this.symptoms = symptoms;
    }

    @Override
    public int getCount() {
        return symptoms.size();
    }

    @Override
    public Object getItem(int position) {
        return symptoms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the item layout's root to be a TextView. A recycled cell is reused as is,
        // which is why the name is set again on every call.
        TextView view = (TextView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.period_calendar_symptom_item, parent, false));
        view.setText(symptoms.get(position).getName());
        return view;
    }
}
