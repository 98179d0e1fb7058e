/*
 * A fixed heading row, inflated from a layout with no data bound to it.
 */
package com.elrara.apps.emmenia.period.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrara.apps.dym.R;
import com.elrara.libs.common.list.ListItem;

/**
 * The heading row of the home screen's list.
 */
public class PeriodTopItem implements ListItem {

    @Override
    public View getView(View convertView, ViewGroup parent) {
        // Nothing differs from one heading to the next, so any recycled view is returned
        // unchanged.
        return convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_period_index_row_top, parent, false);
    }
}
