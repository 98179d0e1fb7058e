package com.elrara.apps.emmenia.period.calendar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.elrara.apps.emmenia.common.TodayDate;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.VDate;

/**
 * One cell of the month grid: a day, or none for the blank cells before the 1st, with the marks
 * CalendarManager sets and it is drawn with.
 */
class DayCell {

    /**
     * CalendarDrawConfig's icon slots by corner: 0 top left, 1 top right, 2 bottom left, 3 bottom
     * right. Period start and end share the top right.
     */
    private static final int[] CORNERS = {0, 1, 1, 2, 3};

    final VDate date;

    final boolean today;

    /**
     * The day's kind, as PeriodManager.getDayType.
     */
    int type;

    boolean recorded, periodStart, periodEnd, symptom, loveRecorded, selected;

    DayCell(VDate date) {
        this.date = date;
        today = date != null
                && date.equals(VDate.of(TodayDate.getYear(), TodayDate.getMonth(), TodayDate.getDay()));
    }

    /**
     * The day of the month, 0 for a blank cell.
     */
    public int getDay() {
        return date == null ? 0 : date.getDay();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPeriodStart() {
        return periodStart;
    }

    public boolean isPeriodEnd() {
        return periodEnd;
    }

    public boolean isLoveRecorded() {
        return loveRecorded;
    }

    public void setLoveRecorded(boolean loveRecorded) {
        this.loveRecorded = loveRecorded;
    }

    /**
     * The colour of the day's kind: recorded period, predicted period, ovulation window, ovulation
     * day, safe, or no data.
     */
    int getColor(CalendarDrawConfig config) {
        switch (type) {
            case PeriodManager.DAY_PERIOD:
                return recorded ? config.getPeriodColor() : config.getPredictColor();
            case PeriodManager.DAY_OVULATE:
                return config.getEasyPregnantColor();
            case PeriodManager.DAY_OVULATE_DAY:
                return config.getOvulateColor();
            case PeriodManager.DAY_SAFE:
                return config.getSafeColor();
            default:
                return config.getDefaultColor();
        }
    }

    /**
     * A circle in the kind's colour, outlined when selected, and the icons of the day's marks in
     * the corners. The shared Paint is left as it was found.
     */
    void draw(Canvas canvas, CalendarDrawConfig config, int width, int height) {
        if (date == null) {
            return;
        }
        Paint paint = config.getPaint();
        int outline = paint.getColor();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getColor(config));
        canvas.drawCircle(width / 2f, height / 2f, config.getCircleRadius(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(outline);
        if (selected) {
            canvas.drawCircle(width / 2f, height / 2f, config.getCircleRadius(), paint);
        }
        boolean[] shown = {today, periodStart, periodEnd, symptom, loveRecorded};
        int size = height / 4;
        int margin = (int) config.getBitmapMargin();
        Rect rect = config.getRect();
        for (int i = 0; i < shown.length; i++) {
            if (shown[i]) {
                int left = CORNERS[i] % 2 == 0 ? margin : width - margin - size;
                int top = CORNERS[i] < 2 ? margin : height - margin - size;
                rect.set(left, top, left + size, top + size);
                canvas.drawBitmap(config.getIcons()[i], null, rect, null);
            }
        }
    }
}
