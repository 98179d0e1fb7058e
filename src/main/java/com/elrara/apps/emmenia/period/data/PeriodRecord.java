package com.elrara.apps.emmenia.period.data;

/**
 * One record of a server list, as its row shows it.
 */
public class PeriodRecord {

    public final String title;

    public final String summary;

    public PeriodRecord(String title, String summary) {
        this.title = title;
        this.summary = summary;
    }
}
