package com.elrara.apps.emmenia.period.picker.adapter;

/**
 * The wheel of cycle lengths in days, min to max.
 */
public class CycleLengthAdapter extends NumberAdapter {
    
    public CycleLengthAdapter(int min, int max) {
        super(min, max);
    }
    
}
