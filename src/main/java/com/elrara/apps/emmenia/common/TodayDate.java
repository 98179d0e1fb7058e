/*
 * Reads today's year, month and day, each from a fresh Calendar in the default time zone.
 */
package com.elrara.apps.emmenia.common;

import java.util.Calendar;

/**
 * Today, month 1 to 12.
 */
public class TodayDate {
    
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
    
    public static int getMonth() {
        // Calendar.MONTH counts from 0, so January's 0 becomes 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }
    
    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
    
}
