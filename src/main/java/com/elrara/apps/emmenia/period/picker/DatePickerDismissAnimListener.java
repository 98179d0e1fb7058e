package com.elrara.apps.emmenia.period.picker;

/**
 * The show listener's update run back from 0.5 to 1 as the date picker closes.
 */
class DatePickerDismissAnimListener extends DatePickerShowAnimListener {
    
    DatePickerDismissAnimListener(DatePickerWindow window) {
        super(window);
    }
    
}
