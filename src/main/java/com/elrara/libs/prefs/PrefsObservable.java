package com.elrara.libs.prefs;

import java.util.Observable;

/**
 * Tells its observers that a PreferenceStore file has changed.
 */
public class PrefsObservable extends Observable {

    private static final PrefsObservable INSTANCE = new PrefsObservable();

    public static PrefsObservable getInstance() {
        return INSTANCE;
    }

    public void notifyChanged() {
        setChanged();
        notifyObservers();
    }
}
