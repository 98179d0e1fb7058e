package com.elrara.apps.emmenia.period.picker.adapter;

/**
 * The wheel of days of a month, min to max.
 */
public class DayAdapter extends NumberAdapter {
    
    public DayAdapter(int min, int max) {
        super(min, max);
    }
    
}
