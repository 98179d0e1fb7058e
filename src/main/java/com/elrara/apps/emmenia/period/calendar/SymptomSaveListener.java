package com.elrara.apps.emmenia.period.calendar;

import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.symptom.SymptomDialog;
import com.elrara.apps.emmenia.period.symptom.SymptomItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the symptoms saved in the dialog for the selected day, then refreshes the symptom grid
 * and the day's cell.
 */
class SymptomSaveListener implements SymptomDialog.SaveListener {

    final PeriodDetailActivity activity;

    SymptomSaveListener(PeriodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSave(List<SymptomItem> symptoms) {
        List<Integer> indexes = new ArrayList<Integer>();
        for (SymptomItem symptom : symptoms) {
            indexes.add(symptom.getIndex());
        }
        PeriodManager.getInstance().setSymptoms(activity.selectedDate, indexes);
        activity.refreshSymptom();
        activity.refreshSelection(false, true, true);
    }
}
