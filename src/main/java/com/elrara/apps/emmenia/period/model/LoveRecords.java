/*
 * Holds an in-memory set of day strings that have a love record. The set is read from preferences
 * once and written back in full after each change.
 */
package com.elrara.apps.emmenia.period.model;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The days with a love record, kept in the period preferences.
 */
public class LoveRecords {
    
    static final String KEY = "love_records";
    
    private final SharedPreferences prefs;
    
    private final Set<String> days;
    
    LoveRecords(SharedPreferences prefs) {
        this.prefs = prefs;
        // The stored set is copied because the set that getStringSet returns must not be modified.
        this.days = new HashSet<String>(prefs.getStringSet(KEY, new HashSet<String>()));
    }
    
    public boolean hasRecord(VDate date) {
        // Days are keyed by VDate.toString(), and a null date returns false.
        return date != null && days.contains(date.toString());
    }
    
    public void setRecord(VDate date, boolean recorded) {
        if (recorded) {
            days.add(date.toString());
        } else {
            days.remove(date.toString());
        }
        // A fresh copy is stored each time, since SharedPreferences may skip writing a set that is
        // the same instance it already holds.
        prefs.edit().putStringSet(KEY, new HashSet<String>(days)).apply();
    }
    
}
