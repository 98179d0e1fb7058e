package com.elrara.apps.emmenia.period.model;

/**
 * Told the user state once PeriodManager.loadUserState has read it.
 */
public interface UserStateListener {
    
    void onUserStateLoaded(int userState);
    
}
