package com.elrara.apps.emmenia.period.symptom;

/**
 * A symptom: its index in the symptom names array and its name.
 */
public class SymptomItem {

    private final int index;

    private final String name;

    public SymptomItem(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
