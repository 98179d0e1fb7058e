/*
 * A popup anchored to the bottom of the screen for picking a year, month and day. The constructor
 * inflates the layout, builds the wheels preset to today and configures the window, in that order,
 * since the later steps use popupView. show moves the wheels to a given date, or to now, displays
 * the window and starts a 200 ms animation. confirm parses the wheel text into a Date, passes it
 * to the listener and dismisses. The title, year range and listener are meant to be set between
 * construction and show.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerWindow extends PopupWindow {

    Activity activity;
    private ColorChangeButton cancelButton;
    private ColorChangeButton confirmButton;
    private TextView titleView;
    private DateWheelController dateWheels;
    private DatePickerClickListener clickListener;
    private View popupView;
    private DateSelectListener dateListener;

    public DatePickerWindow(Activity context) {
        super(context);
        this.activity = context;
        this.init();
    }

    public void setDateListener(DateSelectListener dateListener) {
        this.dateListener = dateListener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The new bounds only take effect when setDate rebuilds the year adapter, which show does, so
     * call this before show.
     */
    public void setYearRange(int minYear, int maxYear) {
        dateWheels.setMinYear(minYear);
        dateWheels.setMaxYear(maxYear);
    }

    /**
     * Calendar months are zero-based, which is what setDate expects. For example, 7 March gives
     * month 2, which selects the third month item.
     */
    public void show(Date currentDate) {
        Calendar calendar = Calendar.getInstance();
        if (currentDate == null)
            calendar.setTimeInMillis(System.currentTimeMillis());
        else
            calendar.setTime(currentDate);

        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        dateWheels.setDate(year, month, day);
        this.update();
        this.showAtLocation(this.popupView, Gravity.BOTTOM, 0, 0);
        this.animateShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.animateDismiss();
    }

    private void init() {
        this.inflateViews();
        this.setupWheels();
        this.setupWindow();
    }

    private void setupWindow() {
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, together with the outside-touchable and focusable
        // flags, a touch outside the popup can close it.
        this.setBackgroundDrawable(new BitmapDrawable(activity.getResources()));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popupwindow_share);
        this.setContentView(popupView);
    }

    private void setupWheels() {

        //初始化wheel控件并填充值，联动效果
        View rootView = popupView.findViewById(R.id.datepicker_layout_wheel);
        this.dateWheels = new DateWheelController(rootView);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Presets the wheels to today so they hold a valid date even before show is called.
        this.dateWheels.setDate(year, month, day);

    }

    private void inflateViews() {

        //填充布局
        LayoutInflater inflater = LayoutInflater.from(activity);
        this.popupView = inflater.inflate(R.layout.layout_date_picker, null);

        //取得控件
        this.cancelButton = (ColorChangeButton) this.popupView.findViewById(R.id.datepicker_btn_cancel);
        this.confirmButton = (ColorChangeButton) this.popupView.findViewById(R.id.datepicker_btn_confirm);
        this.titleView = (TextView) this.popupView.findViewById(R.id.datepicker_txt_title);

        //设置监听
        this.clickListener = new DatePickerClickListener(this);
        this.cancelButton.setOnClickListener(this.clickListener);
        this.confirmButton.setOnClickListener(this.clickListener);

    }

    private void animateShow() {

        // The animated value goes from 1 down to 0.5 on show and back from 0.5 to 1 on dismiss.
        // Each update is handed to a listener built with this window.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.5f);
        animator.setDuration(200L);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new DatePickerShowAnimListener(this));
        animator.start();

    }

    private void animateDismiss() {

        ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 1f);
        animator.setDuration(200L);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new DatePickerDismissAnimListener(this));
        animator.start();

    }

    final void confirm() {
        if (this.dateListener != null) {
            try {
                // The pattern matches getDate's "year-month-day" text. Parsing accepts unpadded
                // fields such as "2015-3-7", and the default lenient mode rolls an impossible day
                // forward, so "2015-2-30" becomes 2 March.
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Date selectedDate = fmt.parse(this.dateWheels.getDate());
                this.dateListener.onDateSelected(selectedDate);
            } catch (ParseException pe) {
                pe.printStackTrace();
            }
        }
        this.dismiss();
    }

}
