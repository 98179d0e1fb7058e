package com.elrara.apps.emmenia.period.picker;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.WindowManager;

/**
 * Dims the activity's window to the animated alpha while the date picker shows.
 */
class DatePickerShowAnimListener implements ValueAnimator.AnimatorUpdateListener {
    
    final DatePickerWindow window;
    
    DatePickerShowAnimListener(DatePickerWindow window) {
        this.window = window;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        setAlpha(window.activity, animation);
    }
    
    /**
     * Sets the activity window's alpha to the animator's value; the pickers' listeners share it.
     */
    static void setAlpha(Activity activity, ValueAnimator animation) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = (Float)animation.getAnimatedValue();
        activity.getWindow().setAttributes(params);
    }
    
}
