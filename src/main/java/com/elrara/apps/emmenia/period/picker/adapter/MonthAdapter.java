package com.elrara.apps.emmenia.period.picker.adapter;

/**
 * The wheel of months, min to max.
 */
public class MonthAdapter extends NumberAdapter {
    
    public MonthAdapter(int min, int max) {
        super(min, max);
    }
    
}
