package com.elrara.apps.emmenia.period.picker;

import java.util.Date;

/**
 * Told the date confirmed in the date picker.
 */
public interface DateSelectListener {
    
    void onDateSelected(Date date);
    
}
