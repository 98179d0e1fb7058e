/*
 * Binds the analysis rows from a list of PeriodStatItem into recycled views held by
 * PeriodItemViewHolder. Each row shows the label, plus the cycle and duration formatted through
 * string resources.
 */
package com.elrara.apps.emmenia.period.analyze;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elrara.apps.dym.R;

import java.util.List;

/**
 * Shows the period rows in the content color and the last row, the average, in the description
 * color.
 */
class PeriodAnalyzeAdapter extends BaseAdapter {
    
    final Context context;
    
    private final List<PeriodStatItem> items;
    
    PeriodAnalyzeAdapter(Context context, List<PeriodStatItem> items) {
        this.context = context;
        this.items = items;
    }
    
    @Override
    public int getCount() {
        return items.size();
    }
    
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PeriodItemViewHolder holder;
        // A new holder builds its own itemView. Tagging the view lets a recycled row hand the same
        // holder back in the else branch.
        if (convertView == null) {
            holder = new PeriodItemViewHolder(this);
            holder.itemView.setTag(holder);
        } else {
            holder = (PeriodItemViewHolder)convertView.getTag();
        }
        PeriodStatItem item = items.get(position);
        holder.beginView.setText(item.label);
        holder.cycleView.setText(context.getString(R.string.analyze_cycle, item.getCyclePeriod()));
        holder.durationView.setText(context.getString(R.string.analyze_duration, item.getDuration()));
        // The colour is set on every bind, both ways, because a recycled view may still carry the
        // other colour from its previous position. For example, with 4 items only position 3 gets
        // the description colour.
        if (position == items.size() - 1) {
            holder.applyDescColor();
        } else {
            holder.applyContentColor();
        }
        return holder.itemView;
    }
    
}
