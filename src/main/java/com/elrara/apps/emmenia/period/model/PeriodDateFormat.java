package com.elrara.apps.emmenia.period.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PeriodDateFormat {
    
    public static VDate toVDate(long millis) {
        return new VDate(new Date(millis));
    }
    
    /**
     * The date shown in the settings rows, such as 2026-12-01.
     */
    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
    
}
