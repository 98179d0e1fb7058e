package com.elrara.apps.emmenia.period.data;

import com.vanchu.libs.common.util.Logger;

/**
 * Page statistics. The analytics service they went to is not rebuilt: the events are only logged.
 */
public class PeriodPageTracker {

    private static final String TAG = "PeriodPageTracker";

    public static void onPageStart(int page) {
        Logger.debug(TAG, "start " + page);
    }

    public static void onPagePause(int page) {
        Logger.debug(TAG, "pause " + page);
    }

    public static void onPageDestroy(int page) {
        Logger.debug(TAG, "destroy " + page);
    }
}
