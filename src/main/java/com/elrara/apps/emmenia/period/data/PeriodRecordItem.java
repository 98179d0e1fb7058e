package com.elrara.apps.emmenia.period.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrara.apps.dym.R;
import com.elrara.libs.common.list.ListItem;

/**
 * One record's row. page is the statistics page of the screen showing it (see PeriodPageTracker);
 * rows report no statistics, so it is not kept.
 */
public class PeriodRecordItem implements ListItem {

    final PeriodRecord record;

    public PeriodRecordItem(PeriodRecord record, int page) {
        this.record = record;
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_period_index_row_record, parent, false);
        ((TextView) row.findViewById(R.id.period_index_txt_record_title)).setText(record.title);
        ((TextView) row.findViewById(R.id.period_index_txt_record_summary)).setText(record.summary);
        return row;
    }
}
