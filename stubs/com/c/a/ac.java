// Stand-in for the outside animation library's value animator ac: hands on to
// android.animation.ValueAnimator.
package com.c.a;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public class ac {
    
    private final ValueAnimator animator;
    
    private ac(ValueAnimator animator) {
        this.animator = animator;
    }
    
    public static ac b(float[] values) {
        return new ac(ValueAnimator.ofFloat(values));
    }
    
    public void b(long duration) {
        animator.setDuration(duration);
    }
    
    public void a(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }
    
    public void a(ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }
    
    public void a() {
        animator.start();
    }
    
}
