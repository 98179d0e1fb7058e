package com.elrara.apps.emmenia.period.picker.adapter;

/**
 * The wheel of period lengths in days, min to max.
 */
public class PeriodCountAdapter extends NumberAdapter {
    
    public PeriodCountAdapter(int min, int max) {
        super(min, max);
    }
    
}
