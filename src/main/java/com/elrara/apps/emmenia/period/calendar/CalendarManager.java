package com.elrara.apps.emmenia.period.calendar;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.browser.BrowserActivity;
import com.elrara.apps.emmenia.common.TodayDate;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.VDate;
import com.elrara.apps.emmenia.period.model.VPeriod;
import com.elrara.apps.emmenia.period.symptom.SymptomItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The calendar's data. It builds each month's days with their marks from PeriodManager and passes
 * the screen's changes on to PeriodManager, so they last. Page 50 is today's month.
 */
class CalendarManager {

    final PeriodDetailActivity activity;

    final CalendarListener listener;

    CalendarManager(PeriodDetailActivity activity, CalendarListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The 1st of that page's month, each page one month from page 50, today's month.
     */
    static VDate firstDayOf(int page) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(TodayDate.getYear(), TodayDate.getMonth() - 1 + page - 50, 1);
        return new VDate(calendar.getTime());
    }

    /**
     * Puts that page's days into its adapter, then tells the listener they are in place.
     */
    void loadDays(int page) {
        VDate first = firstDayOf(page);
        activity.refreshDayData(first.getYear(), first.getMonth(), page);
        listener.onDaysLoaded(page);
    }

    /**
     * The month's days without marks, after a blank cell (day 0) for each weekday before the 1st,
     * weeks starting on Sunday. A month of 13 is January of the next year.
     */
    List<DayCell> createDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        List<DayCell> days = new ArrayList<DayCell>();
        for (int i = Calendar.SUNDAY; i < calendar.get(Calendar.DAY_OF_WEEK); i++) {
            days.add(new DayCell(null));
        }
        VDate first = new VDate(calendar.getTime());
        for (int i = 0; i < calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            days.add(new DayCell(first.addDays(i)));
        }
        return days;
    }

    /**
     * That page's days with their marks: the day's kind, a recorded period with its start and end,
     * love and symptoms. Null when no day of the month has a mark.
     */
    List<DayCell> getDays(int year, int month, int page) {
        PeriodManager pm = PeriodManager.getInstance();
        List<VPeriod> periods = pm.getPeriods();
        List<DayCell> days = createDays(year, month);
        boolean marked = false;
        for (DayCell cell : days) {
            VDate date = cell.date;
            if (date == null) {
                continue;
            }
            cell.type = pm.getDayType(date);
            cell.loveRecorded = pm.getLoveRecords().hasRecord(date);
            cell.symptom = !pm.getSymptoms(date).isEmpty();
            for (VPeriod period : periods) {
                if (date.compare(period.getStartDate()) >= 0 && date.compare(period.getEndDate()) <= 0) {
                    cell.recorded = true;
                    cell.periodStart = date.equals(period.getStartDate());
                    cell.periodEnd = date.equals(period.getEndDate());
                }
            }
            marked = marked || cell.type != PeriodManager.DAY_UNKNOWN || cell.loveRecorded || cell.symptom;
        }
        return marked ? days : null;
    }

    /**
     * PeriodManager's recorded and predicted periods touching that page's month.
     */
    List<VPeriod> getPeriods(int page) {
        VDate first = firstDayOf(page);
        return PeriodManager.getInstance().getPeriods(first.getYear(), first.getMonth());
    }

    List<SymptomItem> getSymptoms(VDate date) {
        String[] names = activity.getResources().getStringArray(R.array.period_detail_symptoms);
        List<SymptomItem> symptoms = new ArrayList<SymptomItem>();
        for (Integer index : PeriodManager.getInstance().getSymptoms(date)) {
            symptoms.add(new SymptomItem(index, names[index]));
        }
        return symptoms;
    }

    boolean isLoveRecorded(int year, int month, int day) {
        return PeriodManager.getInstance().getLoveRecords().hasRecord(VDate.of(year, month, day));
    }

    void setLoveRecord(int year, int month, int day, boolean recorded) {
        PeriodManager.getInstance().getLoveRecords().setRecord(VDate.of(year, month, day), recorded);
    }

    void addPeriod(int year, int month, int day, PeriodChangeCallback callback) {
        PeriodManager.getInstance().addPeriod(VDate.of(year, month, day));
        callback.onChanged();
    }

    void setPeriodStart(VDate start, VPeriod period, PeriodChangeCallback callback) {
        PeriodManager.getInstance().setPeriodStart(period, start);
        callback.onChanged();
    }

    void setPeriodEnd(VDate end, VPeriod period, PeriodChangeCallback callback) {
        PeriodManager.getInstance().setPeriodEnd(period, end);
        callback.onChanged();
    }

    /**
     * Removes the recorded period starting on that day of the page's month.
     */
    void cancelPeriodStart(int day, int page) {
        PeriodManager.getInstance().removePeriod(firstDayOf(page).addDays(day - 1));
    }

    void openWebPage(String url, String title) {
        BrowserActivity.start(activity, title, url);
    }
}
