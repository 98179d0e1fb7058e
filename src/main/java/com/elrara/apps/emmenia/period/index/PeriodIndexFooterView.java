/*
 * Inflates the list footer and opens the help page in the in-app browser when its help text is
 * tapped.
 */
package com.elrara.apps.emmenia.period.index;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.browser.BrowserActivity;
import com.elrara.apps.emmenia.config.AppUrls;

public class PeriodIndexFooterView implements View.OnClickListener {
    private Context context;

    private View footerView;

    public PeriodIndexFooterView(Context context) {
        this.context = context;
        // Inflated without a parent so that ListView.addFooterView can attach it.
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_period_index_footer_view,
                null);

        footerView.findViewById(R.id.period_index_txt_help).setOnClickListener(this);
    }

    public View getFooterView() {
        return footerView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.period_index_txt_help:
                openHelp();
                break;
        }
    }

    private void openHelp() {
        // The cast needs the constructor's context to be an Activity, as PeriodIndexActivity
        // passes; any other context type throws ClassCastException here.
        BrowserActivity.start((Activity) context, "\u4f7f\u7528\u5e2e\u52a9",
                AppUrls.HELP);
    }
}
