/*
 * Exercises the month calendar screen under Robolectric. Each test first records one 5-day period
 * in a 28-day cycle, starting on the 10th of the month before the opening page, and opens the
 * screen; it then taps day cells, presses buttons and reads back cell colours, dialogs, toasts and
 * the PeriodManager singleton. Pages are numbered, and the screen opens on page 50 with the
 * current month, so page 49 is last month and page 51 is next month. The helpers find a cell by
 * date in the current page's dayList and click it through that page's GridView, so a date must be
 * on the page shown before it is tapped.
 */
package com.elrara.apps.emmenia.period.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.browser.BrowserActivity;
import com.elrara.apps.emmenia.common.TodayDate;
import com.elrara.apps.emmenia.config.AppUrls;
import com.elrara.apps.emmenia.period.analyze.PeriodAnalyzeIndexActivity;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.VDate;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The month calendar, with a period recorded from the 10th to the 14th of last month.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodDetailActivityTest {

    private final PeriodManager pm = PeriodManager.getInstance();

    private final VDate today = VDate.of(TodayDate.getYear(), TodayDate.getMonth(), TodayDate.getDay());

    /**
     * First day of the month on page 49, one before the opening page; addDays(9) from it is the
     * 10th.
     */
    private final VDate lastMonth = CalendarManager.firstDayOf(49);

    private PeriodDetailActivity activity;

    @Before
    public void setUp() {
        pm.setPeriodDuration(5);
        pm.setPeriodCircle(28);
        // Recorded with the duration and circle set just above, so the period covers the 10th to
        // the 14th.
        pm.addPeriod(lastMonth.addDays(9));
        activity = Robolectric.buildActivity(PeriodDetailActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private DayCell cell(VDate date) {
        // Searches only the days of the page shown now and fails the test if the date is not among
        // them.
        for (DayCell cell : activity.dayList) {
            if (date.equals(cell.date)) {
                return cell;
            }
        }
        throw new AssertionError(date + " not shown");
    }

    private void tap(VDate date) {
        // Pages are keyed by their number as a String; the grid of the current page receives the
        // click at the cell's index in dayList.
        GridView grid = (GridView) activity.pagerAdapter.getPages().get("" + activity.currentPage).getView();
        grid.performItemClick(null, activity.dayList.indexOf(cell(date)), 0);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private void press(AlertDialog dialog) {
        // Idling the main looper runs the work the dialog's button posts, so its effects are in
        // place for the next assertion.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void reopen() {
        // A fresh activity reads again from the manager, so the checks after it see what was saved
        // rather than what the old screen held.
        activity = Robolectric.buildActivity(PeriodDetailActivity.class).setup().get();
    }

    @Test
    public void opensOnTodayAndPagesBetweenMonths() {
        assertEquals(TodayDate.getYear() + "年" + TodayDate.getMonth() + "月", activity.titleTv.getText().toString());
        DayCell todayCell = activity.dayList.get(activity.selectedPosition);
        assertTrue(todayCell.today && todayCell.selected && todayCell.date.equals(today));
        assertEquals(View.VISIBLE, visibility(R.id.period_detail_period_record));
        CalendarDrawConfig config = new CalendarDrawConfig(activity);
        // Start+28 is the predicted next start; start+41 and start+42 fall 13 and 14 days into
        // that cycle and are expected in the easy-pregnant and ovulation colours. With a 31-day
        // last month these are this month's 7th, 20th and 21st.
        assertEquals(config.getPredictColor(), cell(lastMonth.addDays(9 + 28)).getColor(config));
        assertEquals(config.getEasyPregnantColor(), cell(lastMonth.addDays(9 + 41)).getColor(config));
        assertEquals(config.getOvulateColor(), cell(lastMonth.addDays(9 + 42)).getColor(config));

        click(R.id.period_detail_rightBtn);
        // One page right of the opening page 50; on a page other than today's the period record
        // panel hides and the bottom layout stays.
        assertEquals(51, activity.currentPage);
        assertEquals(View.VISIBLE, visibility(R.id.period_detail_bottom_layout));
        assertEquals(View.GONE, visibility(R.id.period_detail_period_record));
        click(R.id.period_detail_txt_back_today);
        assertEquals(View.VISIBLE, visibility(R.id.period_detail_period_record));
        assertTrue(activity.dayList.get(activity.selectedPosition).date.equals(today));

        click(R.id.period_detail_leftBtn);
        // Only the month after the year mark is compared, so the check also holds when last month
        // lies in the previous year.
        assertEquals(lastMonth.getMonth() + "月", activity.titleTv.getText().toString().split("年")[1]);
        for (int i = 9; i < 14; i++) {
            assertEquals(config.getPeriodColor(), cell(lastMonth.addDays(i)).getColor(config));
        }
        // The 10th and the 14th (addDays 9 and 13) are the first and last day of the recorded
        // span.
        assertTrue(cell(lastMonth.addDays(9)).isPeriodStart() && cell(lastMonth.addDays(13)).isPeriodEnd());
        assertNotEquals(config.getPaint().getColor(), config.getPeriodColor());
    }

    @Test
    public void startAddsAndCancelsAPeriodThisMonth() {
        // The 1st of this month is far enough after last month's 10th to start a second period;
        // pressing start again on the same day removes it.
        tap(CalendarManager.firstDayOf(50));
        click(R.id.period_detail_btn_period_start);
        assertEquals(2, pm.getPeriods().size());
        assertTrue(activity.findViewById(R.id.period_detail_btn_period_start).isSelected());
        click(R.id.period_detail_btn_period_start);
        assertEquals(1, pm.getPeriods().size());
        assertFalse(activity.findViewById(R.id.period_detail_btn_period_start).isSelected());
    }

    @Test
    public void startLastMonthMovesRefusesOrAdds() {
        click(R.id.period_detail_leftBtn);
        // The 7th lies just before the recorded start on the 10th, so start moves that period to
        // the 7th instead of adding one.
        tap(lastMonth.addDays(6));
        click(R.id.period_detail_btn_period_start);
        assertEquals(lastMonth.addDays(6), pm.getPeriods().get(0).getStartDate());
        // The 17th is only 10 days after the moved start and is refused with a message, while the
        // 27th, 20 days after it, adds a second period.
        tap(lastMonth.addDays(16));
        click(R.id.period_detail_btn_period_start);
        assertEquals(activity.getString(R.string.period_detail_period_often), latestMessage());
        assertEquals(1, pm.getPeriods().size());
        tap(lastMonth.addDays(26));
        click(R.id.period_detail_btn_period_start);
        assertEquals(2, pm.getPeriods().size());
    }

    @Test
    public void endSetsOrRefusesAndFutureDaysAreRefused() {
        click(R.id.period_detail_leftBtn);
        tap(lastMonth.addDays(11));
        // The 12th, inside the span, becomes its end; pressing stop again on it shows the
        // cant-cancel message and the end stays the 12th.
        click(R.id.period_detail_btn_period_stop);
        assertEquals(lastMonth.addDays(11), pm.getPeriods().get(0).getEndDate());
        click(R.id.period_detail_btn_period_stop);
        assertEquals(activity.getString(R.string.period_detail_cant_cancel), latestMessage());
        // 14 days after the start, the first span refused.
        tap(lastMonth.addDays(9 + 14));
        click(R.id.period_detail_btn_period_stop);
        assertEquals(activity.getString(R.string.period_detail_not_remember), latestMessage());
        assertEquals(lastMonth.addDays(11), pm.getPeriods().get(0).getEndDate());

        // From page 49 one step reaches this month; a second step is needed when tomorrow is the
        // 1st of next month.
        click(R.id.period_detail_rightBtn);
        VDate tomorrow = today.addDays(1);
        if (tomorrow.getMonth() != today.getMonth()) {
            click(R.id.period_detail_rightBtn);
        }
        tap(tomorrow);
        click(R.id.period_detail_btn_period_stop);
        assertEquals("不能记录未来~", ShadowToast.getTextOfLatestToast());
        // Clearing the toast makes the next check see the symptom button's own toast rather than
        // the earlier one.
        ShadowToast.reset();
        click(R.id.period_detail_txt_add_symptom);
        assertEquals("不能记录未来~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loveIsRecordedKeptAndCleared() {
        // Today is selected when the screen opens, so the record applies to today without a tap.
        click(R.id.period_detail_btn_record_love);
        assertTrue(activity.recordLoveTv.isSelected() && cell(today).isLoveRecorded());
        reopen();
        assertTrue(activity.recordLoveTv.isSelected() && cell(today).isLoveRecorded());
        click(R.id.period_detail_btn_record_love);
        assertFalse(activity.recordLoveTv.isSelected() || cell(today).isLoveRecorded());
        assertFalse(pm.getLoveRecords().hasRecord(today));
    }

    @Test
    public void symptomsAreSavedShownAndKept() {
        click(R.id.period_detail_txt_add_symptom);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checks list entries 0 and 2; the positive button saves them for the selected day, today.
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.getListView().performItemClick(null, 2, 2);
        press(dialog);
        assertEquals(2, activity.symptomList.size());
        assertEquals(View.VISIBLE, visibility(R.id.period_detail_symptom));
        assertEquals(activity.getString(R.string.period_detail_symptom_update),
                ((TextView) activity.findViewById(R.id.period_detail_txt_add_symptom)).getText().toString());
        assertTrue(cell(today).symptom);

        reopen();
        assertEquals(2, activity.symptomList.size());
        // After reopening, the dialog starts with the saved entries 0 and 2 checked and entry 1
        // unchecked.
        click(R.id.period_detail_txt_add_symptom);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertTrue(list.isItemChecked(0) && !list.isItemChecked(1) && list.isItemChecked(2));
    }

    @Test
    public void startAfterPagingWithoutTapAsksForADay() {
        click(R.id.period_detail_rightBtn);
        // No day has been tapped on this page, so start is refused with a toast and no period is
        // added.
        click(R.id.period_detail_btn_period_start);
        assertEquals("您还没有选择日期哦~", ShadowToast.getTextOfLatestToast());
        // The same month a year on is another month too.
        ShadowToast.reset();
        for (int i = 0; i < 11; i++) {
            click(R.id.period_detail_rightBtn);
        }
        click(R.id.period_detail_btn_period_start);
        assertEquals("您还没有选择日期哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pm.getPeriods().size());
    }

    @Test
    public void questionAnalyzeAndBack() {
        // The question button opens the browser screen with the glossary title and URL passed as
        // extras.
        click(R.id.period_detail_question);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("名词解释", browser.getStringExtra("title"));
        assertEquals(AppUrls.GLOSSARY, browser.getStringExtra("url"));
        click(R.id.period_detail_title_txt_analyze);
        assertEquals(PeriodAnalyzeIndexActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.period_detail_title_btn_back);
        assertTrue(activity.isFinishing());
        // Back finishes the screen and sets RESULT_OK for the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void monthDaysTheirMarksAndCancel() {
        // 2027-01-01 is a Friday: five blank cells, then its 31 days.
        List<DayCell> january = activity.calendarManager.createDays(2026, 13);
        // Month 13 of 2026 comes back as January 2027; the blank cell at index 4 has day 0 and
        // index 5 holds the 1st.
        assertEquals(5 + 31, january.size());
        assertEquals(0, january.get(4).getDay());
        assertEquals(VDate.of(2027, 1, 1), january.get(5).date);
        VDate unmarked = CalendarManager.firstDayOf(40);
        // Page 40 is ten months before the opening page, and asking for its days is expected to
        // return null.
        assertNull(activity.calendarManager.getDays(unmarked.getYear(), unmarked.getMonth(), 40));
        // Day 10 on page 49 is the recorded start, so cancelling it leaves no periods.
        activity.calendarManager.cancelPeriodStart(10, 49);
        assertTrue(pm.getPeriods().isEmpty());
    }

    @Test
    public void aPeriodRunningIntoNextMonthRefreshesItsPage() {
        VDate nextFirst = CalendarManager.firstDayOf(51);
        // A 5-day period starting on the last day of this month runs four days into next month,
        // and page 51's 1st must then show the period colour.
        tap(nextFirst.addDays(-1));
        click(R.id.period_detail_btn_period_start);
        CalendarDrawConfig config = new CalendarDrawConfig(activity);
        for (DayCell cell : activity.pagerAdapter.getPages().get("51").getDays()) {
            if (nextFirst.equals(cell.date)) {
                assertEquals(config.getPeriodColor(), cell.getColor(config));
            }
        }
    }

    @Test
    public void aPageShownAgainReadsItsDaysAfterAChange() {
        tap(CalendarManager.firstDayOf(50));
        click(R.id.period_detail_btn_period_start);
        // Adding a start on this month's 1st can change last month's marks; after paging back,
        // each dated cell's type must match getDayType.
        click(R.id.period_detail_leftBtn);
        for (DayCell cell : activity.dayList) {
            if (cell.date != null) {
                assertEquals(cell.date.toString(), pm.getDayType(cell.date), cell.type);
            }
        }
    }

    @Test
    public void theMessageClosesOnlyByItsButtonAndStartCancelsAfter() {
        click(R.id.period_detail_leftBtn);
        tap(lastMonth.addDays(9));
        // Stop on the start day shows a message dialog; back does not close it, only its positive
        // button does.
        click(R.id.period_detail_btn_period_stop);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        press(dialog);
        // The 10th stays selected after the dialog, and start pressed on the recorded start day
        // removes that period.
        click(R.id.period_detail_btn_period_start);
        assertTrue(pm.getPeriods().isEmpty());
    }

    @Test
    public void oneDayIsSelectedAcrossPages() {
        click(R.id.period_detail_rightBtn);
        // Selects the last day of next month, on page 51, before going back to today.
        tap(CalendarManager.firstDayOf(52).addDays(-1));
        click(R.id.period_detail_txt_back_today);
        int selected = 0;
        // Counts selected cells on every built page: going back to today must clear the mark left
        // on next month's page.
        for (CalendarPage page : activity.pagerAdapter.getPages().values()) {
            for (DayCell cell : page.getDays()) {
                selected += cell.selected ? 1 : 0;
            }
        }
        assertEquals(1, selected);
        assertEquals(today, activity.dayList.get(activity.selectedPosition).date);
    }
}
