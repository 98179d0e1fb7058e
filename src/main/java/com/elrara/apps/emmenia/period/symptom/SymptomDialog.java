/*
 * Builds an AlertDialog with one checkbox per symptom name from resources, and ticks the boxes of
 * the day's symptoms by their index. One boolean array is shared by the checkbox listener and the
 * save button. Save turns the array's true entries back into SymptomItems; cancel only closes the
 * dialog.
 */
package com.elrara.apps.emmenia.period.symptom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.elrara.apps.dym.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Every symptom to tick, the day's ones ticked. Save hands the ticked ones to the listener.
 */
public class SymptomDialog {

    /**
     * Told the symptoms ticked when the dialog is saved.
     */
    public interface SaveListener {

        void onSave(List<SymptomItem> symptoms);
    }

    private final AlertDialog dialog;

    public SymptomDialog(Activity activity, List<SymptomItem> daySymptoms, final SaveListener listener) {
        final String[] names = activity.getResources().getStringArray(R.array.period_detail_symptoms);
        final boolean[] checked = new boolean[names.length];
        for (SymptomItem symptom : daySymptoms) {
            // Each symptom's index must lie inside the names array, or this throws
            // ArrayIndexOutOfBoundsException; a duplicate only sets the same entry again.
            checked[symptom.getIndex()] = true;
        }
        dialog = new AlertDialog.Builder(activity).setTitle(R.string.period_detail_symptom_title)
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which, boolean isChecked) {
                        // Keeps the shared array in step with each tick, because save reads the
                        // array.
                        checked[which] = isChecked;
                    }
                })
                .setNegativeButton(R.string.period_detail_cancel, null)
                .setPositiveButton(R.string.period_detail_symptom_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        List<SymptomItem> symptoms = new ArrayList<SymptomItem>();
                        for (int i = 0; i < names.length; i++) {
                            if (checked[i]) {
                                // Items are rebuilt from the current names, so the saved list is
                                // in index order whatever order the day's list had.
                                symptoms.add(new SymptomItem(i, names[i]));
                            }
                        }
                        listener.onSave(symptoms);
                    }
                }).create();
    }

    public void show() {
        dialog.show();
    }
}
