package com.elrara.apps.emmenia.period.picker;

import android.animation.ValueAnimator;

/**
 * Dims the activity's window to the animated alpha while the period picker shows.
 */
class PeriodShowAnimListener implements ValueAnimator.AnimatorUpdateListener {
    
    final PeriodPickerWindow window;
    
    PeriodShowAnimListener(PeriodPickerWindow window) {
        this.window = window;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        DatePickerShowAnimListener.setAlpha(window.activity, animation);
    }
    
}
