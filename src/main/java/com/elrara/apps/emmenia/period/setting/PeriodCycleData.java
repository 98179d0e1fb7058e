/*
 * Holds the settings screen's working copy of the user state and the cycle values. Every setter
 * stores its value and then passes this object to the callback, so the listener sees the updated
 * data. The static checks test whether the fields a state needs are above zero; zero or a negative
 * value counts as unset.
 */
package com.elrara.apps.emmenia.period.setting;

/**
 * The state and cycle data being edited on the settings screen, times in milliseconds. Each setter
 * tells the callback.
 */
public class PeriodCycleData {
    
    private int userState;
    
    private long lastPeriodTime;
    
    private int periodDuration;
    
    private int periodCircle;
    
    private long expectedBirthTime;
    
    private long babyBirthTime;
    
    /**
     * Fixed at construction; with a null callback every setter would throw a NullPointerException.
     */
    private final CycleDataChangeCallback callback;
    
    public PeriodCycleData(int userState, long lastPeriodTime, int periodDuration, int periodCircle,
            long expectedBirthTime, long babyBirthTime, CycleDataChangeCallback callback) {
        this.userState = userState;
        this.lastPeriodTime = lastPeriodTime;
        this.periodDuration = periodDuration;
        this.periodCircle = periodCircle;
        this.expectedBirthTime = expectedBirthTime;
        this.babyBirthTime = babyBirthTime;
        this.callback = callback;
    }
    
    /**
     * States 0 and 1 need the last period, its length and the cycle length.
     */
    public static boolean isPeriodDataValid(PeriodCycleData data) {
        // All three values must be above zero; a zero in any one of them fails the check.
        return data.lastPeriodTime > 0 && data.periodDuration > 0 && data.periodCircle > 0;
    }
    
    public static boolean isPregnantDataValid(PeriodCycleData data) {
        // For state 2 only the expected birth time is checked.
        return data.expectedBirthTime > 0;
    }
    
    public static boolean isHotMomDataValid(PeriodCycleData data) {
        // For state 3 only the baby's birth time is checked.
        return data.babyBirthTime > 0;
    }
    
    public int getUserState() {
        return userState;
    }
    
    public void setUserState(int userState) {
        this.userState = userState;
        // The field is assigned before the callback so the listener reads the new state; setting
        // an unchanged value still notifies.
        callback.onDataChanged(this);
    }
    
    public long getLastPeriodTime() {
        return lastPeriodTime;
    }
    
    /**
     * The value is in milliseconds, as from Date.getTime(); the savers divide it by 1000 before
     * storing.
     */
    public void setLastPeriodTime(long lastPeriodTime) {
        this.lastPeriodTime = lastPeriodTime;
        callback.onDataChanged(this);
    }
    
    public int getPeriodDuration() {
        return periodDuration;
    }
    
    public void setPeriodDuration(int periodDuration) {
        this.periodDuration = periodDuration;
        callback.onDataChanged(this);
    }
    
    public int getPeriodCircle() {
        return periodCircle;
    }
    
    public void setPeriodCircle(int periodCircle) {
        this.periodCircle = periodCircle;
        callback.onDataChanged(this);
    }
    
    public long getExpectedBirthTime() {
        return expectedBirthTime;
    }
    
    public void setExpectedBirthTime(long expectedBirthTime) {
        this.expectedBirthTime = expectedBirthTime;
        callback.onDataChanged(this);
    }
    
    public long getBabyBirthTime() {
        return babyBirthTime;
    }
    
    public void setBabyBirthTime(long babyBirthTime) {
        this.babyBirthTime = babyBirthTime;
        callback.onDataChanged(this);
    }
    
}
