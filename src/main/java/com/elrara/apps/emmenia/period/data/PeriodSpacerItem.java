/*
 * A list row that is only a blank gap, full width and as tall as the period_index_gap dimension.
 */
package com.elrara.apps.emmenia.period.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.elrara.apps.dym.R;
import com.elrara.libs.common.list.ListItem;

/**
 * An empty gap row.
 */
public class PeriodSpacerItem implements ListItem {

    @Override
    public View getView(View convertView, ViewGroup parent) {
        // A recycled gap already has its size, so it is returned untouched.
        if (convertView != null) {
            return convertView;
        }
        View gap = new View(parent.getContext());
        // The params are AbsListView's type, which is the kind a list view's rows carry.
        gap.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                parent.getResources().getDimensionPixelSize(R.dimen.period_index_gap)));
        return gap;
    }
}
