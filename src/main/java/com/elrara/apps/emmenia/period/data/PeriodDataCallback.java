package com.elrara.apps.emmenia.period.data;

import java.util.List;

/**
 * Told on the main thread how a PeriodDataLoader load ended.
 */
public interface PeriodDataCallback {

    void onLoaded(List<PeriodRecord> records);

    void onNoData();

    void onError();
}
