/*
 * Loads everything needed to draw calendar day cells from a Context, once, in the constructor:
 * five icon bitmaps, the circle radius and bitmap margin dimensions, a set of state colours, and a
 * stroke Paint. Getters then hand these values out. The getters return the same Paint, Rect and
 * icon array on every call, so all callers share and can mutate one instance of each. The index
 * and state fields start at -1, and nothing in this class changes them afterwards.
 */
package com.elrara.apps.emmenia.period.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;

import com.elrara.apps.dym.R;

public class CalendarDrawConfig {
    private Context context;
    /**
     * Slot order is fixed by the constructor: 0 today, 1 period start, 2 period end, 3 symptom, 4
     * record love. Callers pick icons by position, so reordering the assignments changes which
     * icon each state draws.
     */
    private Bitmap[] icons = new Bitmap[5];
    private int selectedIndex;
    private float circleRadius;
    private float bitmapMargin;

    private int defaultColor;
    private int fillingDayColor;
    private int safeColor;
    private int periodColor;
    private int ovulateColor;
    private int predictColor;
    private int easyPregnantColor;

    /**
     * These four fields are set to -1 in the constructor and have no setters, so their getters
     * return -1 for the life of the object.
     */
    private int ovulateIndex;
    private int predictIndex;
    private int easyPregnantIndex;
    private int selectedState;

    private Paint paint;
    private Rect rect;

    public CalendarDrawConfig(Context context){
        this.context = context;
        
        // All five icons are decoded eagerly here, so building a config costs five resource
        // decodes. Build it once and reuse it rather than creating one per cell.
        Bitmap today = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.period_calendar_icon_today);
        Bitmap periodStart = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.period_calendar_icon_period_start);
        Bitmap periodEnd = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.period_calendar_icon_period_end);
        Bitmap symptom = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.period_calendar_icon_symptom);
        Bitmap recordLove = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.period_calendar_icon_record_love);

        icons[0] = today;
        icons[1] = periodStart;
        icons[2] = periodEnd;
        icons[3] = symptom;
        icons[4] = recordLove;

        selectedIndex = -1;
        circleRadius = this.context.getResources().getDimension(R.dimen.period_calendar_item_circle_radius);
        bitmapMargin = this.context.getResources().getDimension(R.dimen.period_calendar_item_bitmap_margin);
        defaultColor = this.context.getResources().getColor(R.color.period_calendar_default);
        fillingDayColor = this.context.getResources().getColor(R.color.period_calendar_filling_day);
        safeColor = this.context.getResources().getColor(R.color.period_calendar_saft);
        periodColor =this. context.getResources().getColor(R.color.period_calendar_period);
        ovulateIndex = -1;
        ovulateColor = this.context.getResources().getColor(R.color.period_calendar_ovulate);
        predictIndex = -1;
        predictColor = this.context.getResources().getColor(R.color.period_calendar_predict);
        easyPregnantIndex = -1;
        easyPregnantColor = this.context.getResources().getColor(R.color.period_calendar_easy_pregnant);
        selectedState = -1;
        // Anti-aliased outline-only paint, using the border width from a dimension resource and
        // the primary colour. It is suited to stroking borders, not filling them.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(this.context.getResources().getDimension(R.dimen.period_calendar_item_border_width));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(this.context.getResources().getColor(R.color.primary));
        rect = new Rect();

    }
    
    /**
     * Returns the internal array itself, so writing into it replaces icons for every other user of
     * this config.
     */
    public Bitmap[] getIcons() {
        return icons;
    }
    public int getSelectedIndex() {
        return selectedIndex;
    }
    public int getDefaultColor() {
        return defaultColor;
    }
    public int getFillingDayColor() {
        return fillingDayColor;
    }
    public int getSafeColor() {
        return safeColor;
    }
    public int getPeriodColor() {
        return periodColor;
    }
    public int getOvulateIndex() {
        return ovulateIndex;
    }
    public int getPredictColor() {
        return predictColor;
    }
    public int getEasyPregnantIndex() {
        return easyPregnantIndex;
    }
    public int getOvulateColor() {
        return ovulateColor;
    }
    public int getPredictIndex() {
        return predictIndex;
    }
    public int getEasyPregnantColor() {
        return easyPregnantColor;
    }
    public int getSelectedState() {
        return selectedState;
    }
    public Paint getPaint() {
        return paint;
    }
    public Rect getRect() {
        return rect;
    }
    public float getCircleRadius() {
        return circleRadius;
    }
    public float getBitmapMargin() {
        return bitmapMargin;
    }
}
