/*
 * Opens PeriodPushSettingsActivity for user states 0, 1 and 2 and checks which reminder rows are
 * visible. It also checks that a switched-off reminder is still off after the model is initialised
 * again and the screen reopened. Rows are read as one string of 1s and 0s in the order of ROWS, so
 * a single assertion covers all three rows.
 */
package com.elrara.apps.emmenia.period.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.period.model.PeriodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PeriodPushSettingsActivityTest {
    
    private static final int[] ROWS = { R.id.layout_period_push_settings_period_alarm,
            R.id.layout_period_push_settings_avoid_pregnancy_alarm, R.id.layout_period_push_settings_prepare_pregnancy_alarm };
    
    /** Restarts the model as the app does, then opens a new screen. */
    private static PeriodPushSettingsActivity open(int state) {
        // Because init runs before every open, a switch that is still off after a reopen has
        // outlasted the model's restart, not only the screen's.
        PeriodManager.init(RuntimeEnvironment.getApplication());
        PeriodManager.getInstance().setUserState(state);
        return Robolectric.buildActivity(PeriodPushSettingsActivity.class).setup().get();
    }
    
    private static String shownRows(PeriodPushSettingsActivity activity) {
        String shown = "";
        for (int row : ROWS) {
            // isShown is true only when the row and every ancestor are visible, so a row hidden
            // through its parent layout also reads as 0.
            shown += activity.findViewById(row).isShown() ? "1" : "0";
        }
        return shown;
    }
    
    private static ToggleButton toggle(PeriodPushSettingsActivity activity, int id) {
        return (ToggleButton)activity.findViewById(id);
    }
    
    @Test
    public void periodReminderOffIsKeptInState0() {
        PeriodPushSettingsActivity activity = open(0);
        assertEquals("110", shownRows(activity));
        assertTrue(toggle(activity, R.id.period_push_settings_avoid_pregnancy_toggle_btn).isChecked());
        // This click turns the period switch off. The avoid-pregnancy switch must still be checked
        // after the reopen, so writing one switch does not change the other.
        toggle(activity, R.id.period_push_settings_period_toggle_btn).performClick();
        
        activity = open(0);
        assertFalse(toggle(activity, R.id.period_push_settings_period_toggle_btn).isChecked());
        assertTrue(toggle(activity, R.id.period_push_settings_avoid_pregnancy_toggle_btn).isChecked());
    }
    
    @Test
    public void onlyPrepareRowInState1AndItsSwitchIsKept() {
        PeriodPushSettingsActivity activity = open(1);
        // In state 1 only the prepare-pregnancy row, the last of ROWS, is visible.
        assertEquals("001", shownRows(activity));
        toggle(activity, R.id.period_push_settings_prepare_pregnancy_toggle_btn).performClick();
        
        activity = open(1);
        assertFalse(toggle(activity, R.id.period_push_settings_prepare_pregnancy_toggle_btn).isChecked());
    }
    
    @Test
    public void state2ShowsNoRowsAndBackCloses() {
        PeriodPushSettingsActivity activity = open(2);
        assertEquals("000", shownRows(activity));
        activity.findViewById(R.id.title_btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
    
}
