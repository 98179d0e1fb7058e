package com.elrara.apps.emmenia.common.view;

import android.view.View;

/**
 * The loading tip shown in place of a list until its data arrives.
 */
public class PeriodTipsView {

    private final View parent;

    public PeriodTipsView(View parent) {
        this.parent = parent;
    }

    public void hide() {
        parent.setVisibility(View.GONE);
    }
}
