package com.elrara.apps.emmenia.period.model;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

/**
 * A calendar day, month 1 to 12.
 */
public class VDate {
    
    private final LocalDate date;
    
    private VDate(LocalDate date) {
        this.date = date;
    }
    
    public VDate(Date time) {
        this(time.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
    }
    
    /**
     * Null for a day that does not exist, such as 2027-02-29.
     */
    public static VDate of(int year, int month, int day) {
        try {
            return new VDate(LocalDate.of(year, month, day));
        } catch (DateTimeException e) {
            return null;
        }
    }
    
    public static VDate create(int year, int month, int day) {
        return of(year, month, day);
    }
    
    static VDate ofEpochDay(long epochDay) {
        return new VDate(LocalDate.ofEpochDay(epochDay));
    }
    
    /**
     * Days since 1970-01-01.
     */
    public long toEpochDay() {
        return date.toEpochDay();
    }
    
    public VDate addDays(int days) {
        return new VDate(date.plusDays(days));
    }
    
    /**
     * Below, at or above 0 as this day is before, on or after the other.
     */
    public int compare(VDate other) {
        return date.compareTo(other.date);
    }
    
    /**
     * The number of days between the two, in either order, never negative.
     */
    public static int daysBetween(VDate a, VDate b) {
        return (int)Math.abs(ChronoUnit.DAYS.between(a.date, b.date));
    }
    
    public int getYear() {
        return date.getYear();
    }
    
    public int getMonth() {
        return date.getMonthValue();
    }
    
    public int getDay() {
        return date.getDayOfMonth();
    }
    
    /**
     * Midnight of this day in the default time zone, in milliseconds.
     */
    public long toMillis() {
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
    
    @Override
    public boolean equals(Object o) {
        return o instanceof VDate && ((VDate)o).date.equals(date);
    }
    
    @Override
    public int hashCode() {
        return date.hashCode();
    }
    
    @Override
    public String toString() {
        return date.toString();
    }
    
}
