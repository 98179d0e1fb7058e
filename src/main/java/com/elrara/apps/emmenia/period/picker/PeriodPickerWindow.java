/*
 * A popup anchored to the bottom of the screen with two wheels: a count from 2 to 15 and a cycle
 * length from 15 to 100. Each wheel index maps to its value by a fixed offset, so the count is the
 * index plus 2 and the length is the index plus 15. show turns values into indexes and displays
 * the window with a 200 ms animation. confirm turns the indexes back into values, passes them to
 * the listener and dismisses. init must inflate the layout first, since the wheel and window setup
 * both read popupView.
 */
package com.elrara.apps.emmenia.period.picker;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.common.view.ColorChangeButton;
import com.elrara.apps.emmenia.period.picker.adapter.CycleLengthAdapter;
import com.elrara.apps.emmenia.period.picker.adapter.PeriodCountAdapter;
import com.vanchu.libs.common.ui.wheel.WheelView;

public class PeriodPickerWindow extends PopupWindow {

    Activity activity;
    private ColorChangeButton cancelButton;
    private ColorChangeButton confirmButton;
    private TextView titleView;
    private WheelView periodWheel;
    private WheelView circleWheel;
    private PeriodPickerClickListener clickListener;
    private View popupView;
    private PeriodSelectListener selectListener;

    public PeriodPickerWindow(Activity context) {
        super(context);
        this.activity = context;
        this.init();
    }

    public void setSelectListener(PeriodSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void show(int periodCount, int circleLength) {
        // The offsets here must match the adapter minimums in setupWheels and in confirm. For
        // example, show(5, 28) selects items 3 and 13.
        this.periodWheel.setCurrentItem(periodCount - 2);
        this.circleWheel.setCurrentItem(circleLength - 15);
        this.update();
        this.showAtLocation(this.popupView, Gravity.BOTTOM, 0, 0);
        this.animateShow();
    }

    private void init() {
        this.inflateViews();
        this.setupWheels();
        this.setupWindow();
    }

    private void setupWindow() {
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new BitmapDrawable(activity.getResources()));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popupwindow_share);
        this.setContentView(popupView);
    }

    private void setupWheels() {
        this.periodWheel = (WheelView) this.popupView.findViewById(R.id.periodpicker_wheel_period);
        this.periodWheel.setAdapter(new PeriodCountAdapter(2, 15));
        // The default items 3 and 13 stand for a count of 5 and a length of 28.
        this.periodWheel.setCurrentItem(3);
        this.circleWheel = (WheelView) this.popupView.findViewById(R.id.periodpicker_wheel_circle);
        this.circleWheel.setAdapter(new CycleLengthAdapter(15, 100));
        this.circleWheel.setCurrentItem(13);
    }

    private void inflateViews() {

        //填充布局
        LayoutInflater inflater = LayoutInflater.from(activity);
        this.popupView = inflater.inflate(R.layout.layout_period_picker, null);

        //取得控件
        this.cancelButton = (ColorChangeButton) this.popupView.findViewById(R.id.periodpicker_btn_cancel);
        this.confirmButton = (ColorChangeButton) this.popupView.findViewById(R.id.periodpicker_btn_confirm);
        this.titleView = (TextView) this.popupView.findViewById(R.id.periodpicker_txt_title);

        //设置监听
        this.clickListener = new PeriodPickerClickListener(this);
        this.cancelButton.setOnClickListener(this.clickListener);
        this.confirmButton.setOnClickListener(this.clickListener);

    }

    private void animateShow() {

        // The animated value goes from 1 down to 0.5 on show and back on dismiss. Each update is
        // handed to a listener built with this window.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.5f);
        animator.setDuration(200L);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new PeriodShowAnimListener(this));
        animator.start();

    }

    private void animateDismiss() {

        ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 1f);
        animator.setDuration(200L);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new PeriodDismissAnimListener(this));
        animator.start();

    }

    @Override
    public void dismiss() {
        // The window is hidden first, and the reverse animation then runs. Both the cancel path
        // and the confirm path end here.
        super.dismiss();
        this.animateDismiss();
    }

    final void confirm() {
        // The listener is optional; with none set, confirm only closes the window.
        if (this.selectListener != null) {
            int periodCount = this.periodWheel.getCurrentItem() + 2;
            int cycleLength = this.circleWheel.getCurrentItem() + 15;
            this.selectListener.onPeriodSelected(periodCount, cycleLength);
        }
        this.dismiss();
    }

}
