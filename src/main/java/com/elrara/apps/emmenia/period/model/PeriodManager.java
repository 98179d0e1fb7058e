package com.elrara.apps.emmenia.period.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's state, cycle settings, recorded periods, love records and symptoms, kept in
 * SharedPreferences. Times are in seconds. Predicted periods follow the latest recorded start every
 * cycle-length days, each as long as the period length.
 */
public class PeriodManager {
    
    public static final int DAY_UNKNOWN = 0;
    
    public static final int DAY_PERIOD = 7;
    
    public static final int DAY_SAFE = 8;
    
    public static final int DAY_OVULATE = 9;
    
    public static final int DAY_OVULATE_DAY = 20;
    
    /**
     * The length of a period added in the calendar while no period length is set.
     */
    static final int DEFAULT_PERIOD_LENGTH = 5;
    
    static final int PREGNANCY_DAYS = 280;
    
    private static final String PREFS = "period";
    
    private static final String KEY_USER_STATE = "user_state";
    
    private static final String KEY_LAST_USER_STATE = "last_user_state";
    
    private static final String KEY_DURATION = "period_duration";
    
    private static final String KEY_CIRCLE = "period_circle";
    
    private static final String KEY_EXPECTED_BIRTH = "expected_birth";
    
    private static final String KEY_BABY_BIRTH = "baby_birth";
    
    private static final String KEY_PREGNANCY_END = "pregnancy_end";
    
    private static final String KEY_PERIODS = "periods";
    
    private static final String KEY_SYMPTOMS = "symptoms_";
    
    private static PeriodManager instance;
    
    private final SharedPreferences prefs;
    
    private boolean loaded;
    
    /**
     * Recorded periods as {start, end} epoch days, in start order.
     */
    private List<long[]> recorded;
    
    private LoveRecords loveRecords;
    
    private PeriodManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
    
    public static void init(Context context) {
        instance = new PeriodManager(context.getApplicationContext());
    }
    
    public static PeriodManager getInstance() {
        return instance;
    }
    
    /**
     * Reads what is stored, unless it is held already.
     */
    public void load() {
        if (!loaded) {
            reload();
        }
    }
    
    public void reload() {
        recorded = new ArrayList<long[]>();
        for (String period : prefs.getString(KEY_PERIODS, "").split(",")) {
            if (!period.isEmpty()) {
                String[] days = period.split(":");
                recorded.add(new long[] { Long.parseLong(days[0]), Long.parseLong(days[1]) });
            }
        }
        loveRecords = new LoveRecords(prefs);
        loaded = true;
    }
    
    /**
     * Drops what is held; the next use reads it again.
     */
    public void release() {
        recorded = null;
        loveRecords = null;
        loaded = false;
    }
    
    // ---- user state ----
    
    /**
     * 0 record periods, 1 prepare a pregnancy, 2 pregnant, 3 mother of a new baby; 0 before a state
     * is saved.
     */
    public int getUserState() {
        return prefs.getInt(KEY_USER_STATE, 0);
    }
    
    public void setUserState(int userState) {
        prefs.edit().putInt(KEY_USER_STATE, userState).apply();
    }
    
    public boolean isUserStateSet() {
        return prefs.contains(KEY_USER_STATE);
    }
    
    /**
     * Whether the saved state has the data it needs.
     */
    public boolean isSettingComplete() {
        if (!isUserStateSet()) {
            return false;
        }
        switch (getUserState()) {
            case 0:
            case 1:
                return getLastPeriodTime() > 0 && getPeriodDuration() > 0 && getPeriodCircle() > 0;
            case 2:
                return getExpectedBirthTime() > 0;
            case 3:
                return getBabyBirthTime() > 0;
            default:
                return false;
        }
    }
    
    public void setLastUserState(int lastUserState) {
        prefs.edit().putInt(KEY_LAST_USER_STATE, lastUserState).apply();
    }
    
    public int getLastUserState() {
        return prefs.getInt(KEY_LAST_USER_STATE, 0);
    }
    
    /**
     * Reads the state, then tells the listener.
     */
    public void loadUserState(UserStateListener listener) {
        load();
        listener.onUserStateLoaded(getUserState());
    }
    
    // ---- cycle settings, in seconds ----
    
    /**
     * The start of the latest recorded period, or 0 when none is recorded.
     */
    public long getLastPeriodTime() {
        load();
        if (recorded.isEmpty()) {
            return 0;
        }
        return VDate.ofEpochDay(latest()[0]).toMillis() / 1000;
    }
    
    /**
     * The settings' last period: it takes the place of the latest recorded period and of any
     * recorded period it overlaps, and lasts the period length.
     */
    public void setLastPeriodTime(long seconds) {
        if (seconds <= 0 || seconds == getLastPeriodTime()) {
            return;
        }
        if (!recorded.isEmpty()) {
            recorded.remove(latest());
        }
        long start = toEpochDay(seconds);
        long end = start + periodLength() - 1;
        for (int i = recorded.size() - 1; i >= 0; i--) {
            if (recorded.get(i)[0] <= end && recorded.get(i)[1] >= start) {
                recorded.remove(i);
            }
        }
        recorded.add(new long[] { start, end });
        savePeriods();
    }
    
    public int getPeriodDuration() {
        return prefs.getInt(KEY_DURATION, 0);
    }
    
    public void setPeriodDuration(int days) {
        prefs.edit().putInt(KEY_DURATION, days).apply();
    }
    
    /**
     * The period length, as getPeriodDuration.
     */
    public int getPeriodDays() {
        return getPeriodDuration();
    }
    
    public int getPeriodCircle() {
        return prefs.getInt(KEY_CIRCLE, 0);
    }
    
    public void setPeriodCircle(int days) {
        prefs.edit().putInt(KEY_CIRCLE, days).apply();
    }
    
    public long getExpectedBirthTime() {
        return prefs.getLong(KEY_EXPECTED_BIRTH, 0);
    }
    
    public void setExpectedBirthTime(long seconds) {
        prefs.edit().putLong(KEY_EXPECTED_BIRTH, seconds).apply();
    }
    
    public long getBabyBirthTime() {
        return prefs.getLong(KEY_BABY_BIRTH, 0);
    }
    
    public void setBabyBirthTime(long seconds) {
        prefs.edit().putLong(KEY_BABY_BIRTH, seconds).apply();
    }
    
    public long getPregnancyEndSeconds() {
        return prefs.getLong(KEY_PREGNANCY_END, 0);
    }
    
    public void setPregnancyEndTime(long seconds) {
        prefs.edit().putLong(KEY_PREGNANCY_END, seconds).apply();
    }
    
    // ---- periods ----
    
    /**
     * The recorded periods in date order.
     */
    public List<VPeriod> getPeriods() {
        load();
        List<VPeriod> periods = new ArrayList<VPeriod>();
        for (int i = 0; i < recorded.size(); i++) {
            long[] p = recorded.get(i);
            int cycle = i < recorded.size() - 1 ? (int)(recorded.get(i + 1)[0] - p[0]) : getPeriodCircle();
            periods.add(new VPeriod(VDate.ofEpochDay(p[0]), VDate.ofEpochDay(p[1]), cycle, true));
        }
        return periods;
    }
    
    /**
     * The recorded and predicted periods that touch that month (1 to 12), in date order.
     */
    public List<VPeriod> getPeriods(int year, int month) {
        long monthStart = VDate.of(year, month, 1).toEpochDay();
        long monthEnd = (month == 12 ? VDate.of(year + 1, 1, 1) : VDate.of(year, month + 1, 1)).toEpochDay() - 1;
        List<VPeriod> periods = new ArrayList<VPeriod>();
        for (VPeriod period : getPeriods()) {
            if (period.getStartDate().toEpochDay() <= monthEnd && period.getEndDate().toEpochDay() >= monthStart) {
                periods.add(period);
            }
        }
        int circle = getPeriodCircle();
        if (!recorded.isEmpty() && circle > 0) {
            for (long start = latest()[0] + circle; start <= monthEnd; start += circle) {
                long end = start + periodLength() - 1;
                if (end >= monthStart) {
                    periods.add(new VPeriod(VDate.ofEpochDay(start), VDate.ofEpochDay(end), circle, false));
                }
            }
        }
        return periods;
    }
    
    public boolean isRecorded(VPeriod period) {
        return period.recorded;
    }
    
    /**
     * Records a period from that day, as long as the period length.
     */
    public void addPeriod(VDate start) {
        load();
        recorded.add(new long[] { start.toEpochDay(), start.toEpochDay() + periodLength() - 1 });
        savePeriods();
    }
    
    /**
     * Moves the start of the recorded period; its end stays, or follows a start moved past it.
     */
    public void setPeriodStart(VPeriod period, VDate start) {
        long[] p = find(period.getStartDate());
        if (p != null) {
            p[0] = start.toEpochDay();
            p[1] = Math.max(p[0], p[1]);
            savePeriods();
        }
    }
    
    public void setPeriodEnd(VPeriod period, VDate end) {
        long[] p = find(period.getStartDate());
        if (p != null) {
            p[1] = end.toEpochDay();
            savePeriods();
        }
    }
    
    /**
     * Removes the recorded period that starts on that day.
     */
    public void removePeriod(VDate start) {
        long[] p = find(start);
        if (p != null) {
            recorded.remove(p);
            savePeriods();
        }
    }
    
    // ---- day counts ----
    
    /**
     * DAY_PERIOD on a period day, DAY_OVULATE_DAY 14 days before the next period's start,
     * DAY_OVULATE from 5 days before that to 4 days after it, DAY_SAFE on the other days of a known
     * cycle, DAY_UNKNOWN before the first recorded period or without a next start.
     */
    public int getDayType(VDate date) {
        load();
        if (recorded.isEmpty() || date == null) {
            return DAY_UNKNOWN;
        }
        long day = date.toEpochDay();
        if (periodStartOn(day) >= 0) {
            return DAY_PERIOD;
        }
        long next = nextStart(day);
        if (day < recorded.get(0)[0] || next < 0) {
            return DAY_UNKNOWN;
        }
        long ovulation = next - 14;
        if (day == ovulation) {
            return DAY_OVULATE_DAY;
        }
        if (day >= ovulation - 5 && day <= ovulation + 4) {
            return DAY_OVULATE;
        }
        return DAY_SAFE;
    }
    
    /**
     * Which day of a period that day is, 1 on its first day; -1 outside a period.
     */
    public int getPeriodDays(int year, int month, int day) {
        VDate date = VDate.of(year, month, day);
        if (date == null) {
            return -1;
        }
        load();
        long start = periodStartOn(date.toEpochDay());
        return start < 0 ? -1 : (int)(date.toEpochDay() - start) + 1;
    }
    
    /**
     * Days until the next period starts; -1 when that is not known.
     */
    public int getNextPeriodDays(int year, int month, int day) {
        VDate date = VDate.of(year, month, day);
        if (date == null) {
            return -1;
        }
        load();
        long next = nextStart(date.toEpochDay());
        return next < 0 ? -1 : (int)(next - date.toEpochDay());
    }
    
    /**
     * Days since the pregnancy began, 280 days before the expected birth date; -1 when unknown.
     */
    public int getPregnantDays(VDate date) {
        if (date == null || getExpectedBirthTime() <= 0) {
            return -1;
        }
        long days = date.toEpochDay() - (toEpochDay(getExpectedBirthTime()) - PREGNANCY_DAYS);
        return days < 0 ? -1 : (int)days;
    }
    
    /**
     * Days since the baby's birth; -1 when unknown.
     */
    public int getBabyBornDays(VDate date) {
        if (date == null || getBabyBirthTime() <= 0) {
            return -1;
        }
        long days = date.toEpochDay() - toEpochDay(getBabyBirthTime());
        return days < 0 ? -1 : (int)days;
    }
    
    // ---- love records and symptoms ----
    
    public LoveRecords getLoveRecords() {
        load();
        return loveRecords;
    }
    
    /**
     * The symptom indexes recorded on that day.
     */
    public List<Integer> getSymptoms(VDate date) {
        List<Integer> symptoms = new ArrayList<Integer>();
        for (String index : prefs.getString(KEY_SYMPTOMS + date, "").split(",")) {
            if (!index.isEmpty()) {
                symptoms.add(Integer.valueOf(index));
            }
        }
        return symptoms;
    }
    
    public void setSymptoms(VDate date, List<Integer> symptoms) {
        StringBuilder value = new StringBuilder();
        for (Integer index : symptoms) {
            value.append(value.length() > 0 ? "," : "").append(index);
        }
        prefs.edit().putString(KEY_SYMPTOMS + date, value.toString()).apply();
    }
    
    // ---- helpers ----
    
    private int periodLength() {
        return getPeriodDuration() > 0 ? getPeriodDuration() : DEFAULT_PERIOD_LENGTH;
    }
    
    private long[] latest() {
        return recorded.get(recorded.size() - 1);
    }
    
    private long[] find(VDate start) {
        load();
        for (long[] p : recorded) {
            if (p[0] == start.toEpochDay()) {
                return p;
            }
        }
        return null;
    }
    
    /**
     * The start of the recorded or predicted period holding that day, or -1.
     */
    private long periodStartOn(long day) {
        for (long[] p : recorded) {
            if (day >= p[0] && day <= p[1]) {
                return p[0];
            }
        }
        int circle = getPeriodCircle();
        if (recorded.isEmpty() || circle <= 0 || day < latest()[0] + circle) {
            return -1;
        }
        long start = latest()[0] + (day - latest()[0]) / circle * circle;
        return day <= start + periodLength() - 1 ? start : -1;
    }
    
    /**
     * The first recorded or predicted start after that day, or -1.
     */
    private long nextStart(long day) {
        for (long[] p : recorded) {
            if (p[0] > day) {
                return p[0];
            }
        }
        int circle = getPeriodCircle();
        if (recorded.isEmpty() || circle <= 0) {
            return -1;
        }
        return latest()[0] + ((day - latest()[0]) / circle + 1) * circle;
    }
    
    private static long toEpochDay(long seconds) {
        return PeriodDateFormat.toVDate(seconds * 1000L).toEpochDay();
    }
    
    private void savePeriods() {
        Collections.sort(recorded, (a, b) -> Long.compare(a[0], b[0]));
        StringBuilder value = new StringBuilder();
        for (long[] p : recorded) {
            value.append(value.length() > 0 ? "," : "").append(p[0]).append(':').append(p[1]);
        }
        prefs.edit().putString(KEY_PERIODS, value.toString()).apply();
    }
    
}
