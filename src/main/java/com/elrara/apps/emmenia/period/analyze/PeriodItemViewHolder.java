/*
 * Holds one inflated row of the analysis list and its four text views, built from the adapter's
 * context. It can switch the begin, duration and cycle texts between the content color and the
 * description color.
 */
package com.elrara.apps.emmenia.period.analyze;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elrara.apps.dym.R;

class PeriodItemViewHolder {

	public View  itemView;
    public TextView beginView;
    public TextView durationView;
    public TextView cycleView;
    public TextView lineView;

    final PeriodAnalyzeAdapter  adapter;

    public PeriodItemViewHolder(PeriodAnalyzeAdapter adapter) {

    	this.adapter = adapter;

        this.itemView = null;
        this.beginView = null;
        this.durationView = null;
        this.cycleView = null;
        this.lineView = null;

        // Inflating with a null parent means the row's root layout parameters from XML are not
        // resolved against any parent. The adapter's context must already be set when a holder is
        // built.
        itemView  = LayoutInflater.from(adapter.context).inflate(R.layout.item_period_analyze, null);
        beginView = (TextView) itemView.findViewById(R.id.item_analyze_begin);
        durationView = (TextView) itemView.findViewById(R.id.item_analyze_duration);
        cycleView = (TextView) itemView.findViewById(R.id.item_analyze_cycle);
        lineView = (TextView) itemView.findViewById(R.id.item_analyze_line);
    }

    /**
     * lineView is left alone by both color methods; only the three data columns change color.
     */
    void applyContentColor() {
	    int textColor  =  this.adapter.context.getResources().getColor(R.color.text_color_content);
	    beginView.setTextColor(textColor);
	    durationView.setTextColor(textColor);
	    cycleView.setTextColor(textColor);
    }

    void applyDescColor() {
		int textColor  =  this.adapter.context.getResources().getColor(R.color.text_color_desc);
		beginView.setTextColor(textColor);
		durationView.setTextColor(textColor);
		cycleView.setTextColor(textColor);
    }

}
