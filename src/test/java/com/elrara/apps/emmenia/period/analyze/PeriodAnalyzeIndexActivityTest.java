/*
 * Drives the period analysis screen under Robolectric with periods recorded through the shared
 * PeriodManager singleton, then reads each list row back through the adapter. One test records two
 * periods and checks three rows, their date colours and the back button. The other starts with
 * nothing recorded and expects only the no-data view to show.
 */
package com.elrara.apps.emmenia.period.analyze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.VDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PeriodAnalyzeIndexActivityTest {
    
    /**
     * Reads the text of the TextView with the given id inside one adapter row; the cast fails if
     * that id names another kind of view.
     */
    private static String text(View row, int id) {
        return ((TextView)row.findViewById(id)).getText().toString();
    }
    
    @Test
    public void listsPeriodsThenAverageAndBackCloses() {
        PeriodManager mgr = PeriodManager.getInstance();
        mgr.setPeriodCircle(28);
        mgr.setPeriodDuration(5);
        // Each period keeps the duration set just before it is added, 5 days here and 6 for the
        // next one, as the rows below expect.
        mgr.addPeriod(VDate.of(2026, 10, 10));
        mgr.setPeriodDuration(6);
        mgr.addPeriod(VDate.of(2026, 11, 7));
        PeriodAnalyzeIndexActivity activity = Robolectric.buildActivity(PeriodAnalyzeIndexActivity.class).setup().get();
        
        assertEquals(View.GONE, activity.findViewById(R.id.period_analyze_no_data).getVisibility());
        ListView list = (ListView)activity.findViewById(R.id.period_analyze_history_list);
        assertEquals(3, list.getAdapter().getCount());
        // October 10th to November 7th is 28 days. The third row is the average: the mean of 5 and
        // 6 days is expected as 5, so the fraction is dropped.
        String[][] expected = { { "2026-10-10", "28", "5" }, { "2026-11-07", "28", "6" }, { "平均", "28", "5" } };
        View[] rows = new View[3];
        for (int i = 0; i < 3; i++) {
            rows[i] = list.getAdapter().getView(i, null, list);
            assertEquals(expected[i][0], text(rows[i], R.id.item_analyze_begin));
            assertEquals("周期" + expected[i][1] + "天", text(rows[i], R.id.item_analyze_cycle));
            assertEquals("经期" + expected[i][2] + "天", text(rows[i], R.id.item_analyze_duration));
        }
        // Both recorded rows share one date colour and the average row must use another.
        int periodColor = ((TextView)rows[1].findViewById(R.id.item_analyze_begin)).getCurrentTextColor();
        assertEquals(periodColor, ((TextView)rows[0].findViewById(R.id.item_analyze_begin)).getCurrentTextColor());
        assertNotEquals(periodColor, ((TextView)rows[2].findViewById(R.id.item_analyze_begin)).getCurrentTextColor());
        
        activity.findViewById(R.id.period_analyze_title_btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
    
    @Test
    public void showsOnlyNoDataWhenNothingRecorded() {
        // Relies on the manager holding no periods at the start of this test.
        PeriodAnalyzeIndexActivity activity = Robolectric.buildActivity(PeriodAnalyzeIndexActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.period_analyze_no_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.period_analyze_history_list).getVisibility());
    }
    
}
