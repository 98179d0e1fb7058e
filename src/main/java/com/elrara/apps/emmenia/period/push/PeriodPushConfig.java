/*
 * Stores three boolean reminder switches in the private "period_push" preferences file, one key
 * per switch, through a shared read helper and a shared write helper. Reads default to true, so a
 * switch never written counts as on.
 */
package com.elrara.apps.emmenia.period.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The three reminder switches, kept in SharedPreferences; each is on until switched off.
 */
public class PeriodPushConfig {
    
    private static final String PREFS = "period_push";
    
    /**
     * The file is looked up again on every call; any Context of the app reaches the same stored
     * values.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
    
    private static boolean isOn(Context context, String key) {
        return prefs(context).getBoolean(key, true);
    }
    
    private static void setOn(Context context, String key, boolean on) {
        // apply() updates the in-memory values at once, so the next read sees them, and writes to
        // disk in the background.
        prefs(context).edit().putBoolean(key, on).apply();
    }
    
    public static boolean isPeriodAlarmOn(Context context) {
        return isOn(context, "period");
    }
    
    public static void setPeriodAlarmOn(Context context, boolean on) {
        setOn(context, "period", on);
    }
    
    public static boolean isAvoidPregnancyAlarmOn(Context context) {
        return isOn(context, "avoid_pregnancy");
    }
    
    public static void setAvoidPregnancyAlarmOn(Context context, boolean on) {
        setOn(context, "avoid_pregnancy", on);
    }
    
    public static boolean isPreparePregnancyAlarmOn(Context context) {
        return isOn(context, "prepare_pregnancy");
    }
    
    public static void setPreparePregnancyAlarmOn(Context context, boolean on) {
        setOn(context, "prepare_pregnancy", on);
    }
    
}
