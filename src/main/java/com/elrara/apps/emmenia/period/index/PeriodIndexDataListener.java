/*
 * Turns the result of a period data load into rows of the activity's list, writing straight into
 * activity.items and notifying activity.adapter.
 */
package com.elrara.apps.emmenia.period.index;

import com.elrara.apps.emmenia.common.list.CommonFooterItem;
import com.elrara.apps.emmenia.period.data.PeriodDataCallback;
import com.elrara.apps.emmenia.period.data.PeriodRecord;
import com.elrara.apps.emmenia.period.data.PeriodRecordItem;
import com.elrara.apps.emmenia.period.data.PeriodSpacerItem;
import com.elrara.apps.emmenia.period.data.PeriodTopItem;

import java.util.List;

class PeriodIndexDataListener implements PeriodDataCallback {

    final PeriodIndexActivity activity;

    PeriodIndexDataListener(PeriodIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<PeriodRecord> dataList) {
        // The load may finish after the page has begun closing or is destroyed, and its views are
        // then left alone.
        if (activity.isFinishing() || activity.isActivityDestroyed()) {
            return;
        }
        activity.showList();
        if (dataList != null && dataList.size() > 0) {
            // The final order is top item, spacer, one row per record, footer: the top item is
            // inserted at index 0 after the spacer, pushing the spacer to index 1. Two records
            // give five rows.
            activity.items.clear();
            activity.items.add(new PeriodSpacerItem());
            for (PeriodRecord item : dataList) {
                activity.items.add(new PeriodRecordItem(item, 3));
            }
            activity.items.add(0, new PeriodTopItem());
            activity.items.add(new CommonFooterItem());
            activity.adapter.notifyDataSetChanged();
        } else {
            showEmptyState();
        }
    }

    @Override
    public void onNoData() {
        showEmptyState();
        activity.showList();
    }

    private void showEmptyState() {
        // Top and footer rows go only into an empty list, so rows already shown survive an empty
        // or failed reload and repeated calls add no duplicates.
        if (activity.items.isEmpty()) {
            activity.items.add(0, new PeriodTopItem());
            activity.items.add(new CommonFooterItem());
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError() {
        if (activity == null || activity.isFinishing() || activity.isActivityDestroyed()) {
            return;
        }
        showEmptyState();
        activity.showList();
    }
}
