/*
 * Routes clicks from the date picker's buttons. Cancel just dismisses the window, confirm lets it
 * report the selected date and then close, and any other view id is ignored.
 */
package com.elrara.apps.emmenia.period.picker;

import android.view.View;

import com.elrara.apps.dym.R;

class DatePickerClickListener implements View.OnClickListener {

    final DatePickerWindow picker;

    DatePickerClickListener(DatePickerWindow picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.datepicker_btn_cancel:
                this.picker.dismiss();
                break;
            case R.id.datepicker_btn_confirm:
                this.picker.confirm();
                break;
        }
    }
}
