/*
 * Routes clicks from the period picker's buttons. Cancel dismisses the window, confirm reports the
 * selected values and then closes, and any other view id is ignored.
 */
package com.elrara.apps.emmenia.period.picker;

import android.view.View;

import com.elrara.apps.dym.R;

class PeriodPickerClickListener implements View.OnClickListener {

    final PeriodPickerWindow picker;

    PeriodPickerClickListener(PeriodPickerWindow picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.periodpicker_btn_cancel:
                this.picker.dismiss();
                break;
            case R.id.periodpicker_btn_confirm:
                this.picker.confirm();
                break;
        }
    }

}
