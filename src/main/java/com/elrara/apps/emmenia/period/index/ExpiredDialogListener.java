package com.elrara.apps.emmenia.period.index;

import android.content.DialogInterface;

/**
 * The expired dialog: confirm opens the settings, the other button only closes it.
 */
class ExpiredDialogListener implements DialogInterface.OnClickListener {

    final PeriodIndexActivity activity;

    ExpiredDialogListener(PeriodIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.gotoUserState();
        }
    }
}
