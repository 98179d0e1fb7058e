package com.elrara.apps.emmenia.period.picker;

/**
 * The show listener's update run back from 0.5 to 1 as the period picker closes.
 */
class PeriodDismissAnimListener extends PeriodShowAnimListener {
    
    PeriodDismissAnimListener(PeriodPickerWindow window) {
        super(window);
    }
    
}
