package com.elrara.apps.emmenia.period.calendar;

import android.content.DialogInterface;

/**
 * The message dialog's button: the start and stop buttons go back to what the selected day's
 * marks say.
 */
class DialogListener implements DialogInterface.OnClickListener {

    final PeriodDetailActivity activity;

    DialogListener(PeriodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.refreshSelection(false, true, false);
    }
}
