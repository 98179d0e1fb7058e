package com.elrara.apps.emmenia;

import android.app.Application;

import com.elrara.apps.emmenia.period.model.PeriodManager;

/**
 * Hands the application context to the period model once, before any screen runs.
 */
public class App extends Application {
    
    @Override
    public void onCreate() {
        super.onCreate();
        PeriodManager.init(this);
    }
    
}
