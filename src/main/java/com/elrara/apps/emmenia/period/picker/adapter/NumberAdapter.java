/*
 * Turns wheel index i into the text of min + i over max - min + 1 items, so min 1 and max 31 give
 * 31 items, "1" to "31".
 */
package com.elrara.apps.emmenia.period.picker.adapter;

import com.vanchu.libs.common.ui.wheel.WheelAdapter;

/**
 * One wheel item per number from min to max.
 */
class NumberAdapter implements WheelAdapter {
    
    private final int min;
    
    private final int max;
    
    NumberAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }
    
    @Override
    public int getItemsCount() {
        return max - min + 1;
    }
    
    @Override
    public String getItem(int index) {
        return String.valueOf(min + index);
    }
    
}
