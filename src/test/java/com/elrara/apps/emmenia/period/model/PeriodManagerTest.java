/*
 * Checks the PeriodManager singleton directly. It covers saving settings and records and reading
 * them back after init, the day types and day counts one recorded cycle gives, predictions across
 * the year end, -1 and unknown answers for missing or invalid input, which date each user state
 * needs, and how recorded periods are edited. Dates are built with VDate, and times are passed as
 * epoch seconds of those dates.
 */
package com.elrara.apps.emmenia.period.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PeriodManagerTest {
    
    private PeriodManager pm;
    
    @Before
    public void setUp() {
        pm = PeriodManager.getInstance();
    }
    
    private static long seconds(int year, int month, int day) {
        // Epoch seconds of the given date, the unit the time setters and getLastPeriodTime use.
        return VDate.of(year, month, day).toMillis() / 1000;
    }
    
    private void saveCycle(int year, int month, int day) {
        pm.setUserState(0);
        pm.setPeriodDuration(5);
        pm.setPeriodCircle(28);
        pm.setLastPeriodTime(seconds(year, month, day));
    }
    
    @Test
    public void savedStateAndDataComeBackAfterRestart() {
        assertFalse(pm.isUserStateSet());
        assertEquals(0, pm.getUserState());
        saveCycle(2026, 12, 1);
        pm.setLastUserState(2);
        pm.getLoveRecords().setRecord(VDate.of(2026, 12, 2), true);
        pm.setSymptoms(VDate.of(2026, 12, 3), Arrays.asList(1, 4));
        
        // Running init again reads from the application's storage, so the new instance shows what
        // was saved.
        PeriodManager.init(RuntimeEnvironment.getApplication());
        PeriodManager again = PeriodManager.getInstance();
        assertTrue(again.isUserStateSet() && again.isSettingComplete());
        assertEquals(seconds(2026, 12, 1), again.getLastPeriodTime());
        assertEquals(5, again.getPeriodDays());
        assertEquals(28, again.getPeriodCircle());
        assertEquals(2, again.getLastUserState());
        assertTrue(again.getLoveRecords().hasRecord(VDate.of(2026, 12, 2)));
        // The love record is found on the 2nd and not on the 3rd, which holds symptoms only.
        assertFalse(again.getLoveRecords().hasRecord(VDate.of(2026, 12, 3)));
        assertEquals(Arrays.asList(1, 4), again.getSymptoms(VDate.of(2026, 12, 3)));
    }
    
    @Test
    public void dayTypesFollowOneCycle() {
        saveCycle(2026, 12, 1);
        // From a start on the 1st: the 3rd is period day 3, the 6th is past the 5-day span and
        // gets -1, and the 8th is 21 days from the next start on the 29th.
        assertEquals(PeriodManager.DAY_PERIOD, pm.getDayType(VDate.of(2026, 12, 3)));
        assertEquals(3, pm.getPeriodDays(2026, 12, 3));
        assertEquals(-1, pm.getPeriodDays(2026, 12, 6));
        assertEquals(PeriodManager.DAY_SAFE, pm.getDayType(VDate.of(2026, 12, 6)));
        assertEquals(PeriodManager.DAY_SAFE, pm.getDayType(VDate.of(2026, 12, 9)));
        assertEquals(21, pm.getNextPeriodDays(2026, 12, 8));
        // The ovulation day is the 15th, 14 days after the start; the test expects the 10th to the
        // 19th around it as ovulation days, the 20th as safe again, and November 30th, before any
        // record, as unknown.
        assertEquals(PeriodManager.DAY_OVULATE, pm.getDayType(VDate.of(2026, 12, 10)));
        assertEquals(PeriodManager.DAY_OVULATE_DAY, pm.getDayType(VDate.of(2026, 12, 15)));
        assertEquals(PeriodManager.DAY_OVULATE, pm.getDayType(VDate.of(2026, 12, 19)));
        assertEquals(PeriodManager.DAY_SAFE, pm.getDayType(VDate.of(2026, 12, 20)));
        assertEquals(PeriodManager.DAY_UNKNOWN, pm.getDayType(VDate.of(2026, 11, 30)));
        
        List<VPeriod> december = pm.getPeriods(2026, 12);
        // December holds the recorded period and a predicted one 28 days later, running from the
        // 29th to January 2nd; the 30th is its day 2.
        assertEquals(2, december.size());
        assertTrue(pm.isRecorded(december.get(0)));
        VPeriod predicted = december.get(1);
        assertFalse(pm.isRecorded(predicted));
        assertEquals(VDate.of(2026, 12, 29), predicted.getStartDate());
        assertEquals(VDate.of(2027, 1, 2), predicted.getEndDate());
        assertEquals(2, pm.getPeriodDays(2026, 12, 30));
    }
    
    @Test
    public void predictionsCrossTheYearEnd() {
        saveCycle(2026, 12, 20);
        assertEquals(VDate.of(2026, 12, 20), pm.getPeriods(2026, 12).get(0).getStartDate());
        List<VPeriod> january = pm.getPeriods(2027, 1);
        assertEquals(1, january.size());
        // The 20th plus 28 days is January 17th, and the ovulation day, 14 days after the start,
        // is January 3rd; the day before a start is 1 day from it, and the start day itself gives
        // 28.
        assertEquals(VDate.of(2027, 1, 17), january.get(0).getStartDate());
        assertEquals(28, pm.getNextPeriodDays(2026, 12, 20));
        assertEquals(1, pm.getNextPeriodDays(2027, 1, 16));
        assertEquals(PeriodManager.DAY_OVULATE_DAY, pm.getDayType(VDate.of(2027, 1, 3)));
        assertEquals(0, pm.getPeriods(2026, 11).size());
    }
    
    @Test
    public void unknownAnswersAreMinusOne() {
        // 2027 is not a leap year, so VDate.of returns null for February 29th; in 2028 that date
        // exists.
        assertNull(VDate.of(2027, 2, 29));
        assertEquals(29, VDate.of(2028, 2, 29).getDay());
        // With no settings the day type is unknown, the counts are -1 and the period list is
        // empty.
        assertEquals(PeriodManager.DAY_UNKNOWN, pm.getDayType(VDate.of(2026, 12, 1)));
        assertEquals(-1, pm.getNextPeriodDays(2026, 12, 1));
        assertEquals(-1, pm.getPregnantDays(VDate.of(2026, 12, 1)));
        assertEquals(-1, pm.getBabyBornDays(VDate.of(2026, 12, 1)));
        assertTrue(pm.getPeriods(2026, 12).isEmpty());
        
        saveCycle(2026, 12, 1);
        // An invalid date or month 13 gives -1, and a circle of 0 gives -1 and an unknown day
        // type.
        assertEquals(-1, pm.getPeriodDays(2027, 2, 29));
        assertEquals(-1, pm.getNextPeriodDays(2026, 13, 1));
        pm.setPeriodCircle(0);
        assertEquals(-1, pm.getNextPeriodDays(2026, 12, 8));
        assertEquals(PeriodManager.DAY_UNKNOWN, pm.getDayType(VDate.of(2026, 12, 8)));
        
        pm.setExpectedBirthTime(seconds(2027, 9, 7));
        pm.setBabyBirthTime(seconds(2026, 12, 10));
        // 280 days are counted on the expected birth day, so December 1st, 280 days before it,
        // counts 0 and the day before counts -1; with a birth on the 10th, the 18th counts 8 and
        // the 9th -1.
        assertEquals(280, pm.getPregnantDays(VDate.of(2027, 9, 7)));
        assertEquals(0, pm.getPregnantDays(VDate.of(2026, 12, 1)));
        assertEquals(-1, pm.getPregnantDays(VDate.of(2026, 11, 30)));
        assertEquals(8, pm.getBabyBornDays(VDate.of(2026, 12, 18)));
        assertEquals(-1, pm.getBabyBornDays(VDate.of(2026, 12, 9)));
    }
    
    @Test
    public void settingCompleteFollowsEachState() {
        pm.setUserState(0);
        pm.setPeriodDuration(5);
        pm.setPeriodCircle(28);
        // Each state needs its own date: state 0 the last period time, state 2 the expected birth
        // and state 3 the baby's birth.
        assertFalse(pm.isSettingComplete());
        pm.setLastPeriodTime(seconds(2026, 12, 1));
        assertTrue(pm.isSettingComplete());
        pm.setUserState(2);
        assertFalse(pm.isSettingComplete());
        pm.setExpectedBirthTime(seconds(2027, 9, 7));
        assertTrue(pm.isSettingComplete());
        pm.setUserState(3);
        assertFalse(pm.isSettingComplete());
        pm.setBabyBirthTime(seconds(2026, 12, 10));
        assertTrue(pm.isSettingComplete());
    }
    
    @Test
    public void recordedPeriodsChangeAndGiveCycles() {
        saveCycle(2026, 10, 10);
        pm.addPeriod(VDate.of(2026, 11, 7));
        // November 7th to 12th, counted inclusively, is 6 days; October 10th to November 7th is a
        // 28-day cycle; the last period time follows the newest start.
        pm.setPeriodEnd(pm.getPeriods().get(1), VDate.of(2026, 11, 12));
        List<VPeriod> periods = pm.getPeriods();
        assertEquals(28, periods.get(0).getCyclePeriod());
        assertEquals(5, periods.get(0).getDuration());
        assertEquals(6, periods.get(1).getDuration());
        assertEquals(seconds(2026, 11, 7), pm.getLastPeriodTime());
        
        // Moving the start to the 4th shortens the first cycle to 25 days and lengthens this
        // period to 9 days, the 4th to the 12th.
        pm.setPeriodStart(periods.get(1), VDate.of(2026, 11, 4));
        assertEquals(25, pm.getPeriods().get(0).getCyclePeriod());
        assertEquals(9, pm.getPeriods().get(1).getDuration());
        pm.removePeriod(VDate.of(2026, 11, 4));
        assertEquals(1, pm.getPeriods().size());
        
        // the settings' last period takes the place of the latest one and of what it overlaps
        pm.addPeriod(VDate.of(2026, 11, 20));
        // October 12th falls inside the recorded 10th-to-14th span, so both that period and the
        // later November 20th start are replaced by one period.
        pm.setLastPeriodTime(seconds(2026, 10, 12));
        periods = pm.getPeriods();
        assertEquals(1, periods.size());
        assertEquals(VDate.of(2026, 10, 12), periods.get(0).getStartDate());
    }
    
}
