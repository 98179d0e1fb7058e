package com.elrara.apps.emmenia.period.picker.adapter;

/**
 * The wheel of years, min to max.
 */
public class YearAdapter extends NumberAdapter {
    
    public YearAdapter(int min, int max) {
        super(min, max);
    }
    
}
