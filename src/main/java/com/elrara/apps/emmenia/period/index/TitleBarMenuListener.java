package com.elrara.apps.emmenia.period.index;

import android.view.View;

/**
 * The title bar's right button: drops the menu under it.
 */
class TitleBarMenuListener implements View.OnClickListener {

    final PeriodIndexActivity activity;

    TitleBarMenuListener(PeriodIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.menu.showMenu(view);
    }
}
