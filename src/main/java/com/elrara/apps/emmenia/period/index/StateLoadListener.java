package com.elrara.apps.emmenia.period.index;

import com.elrara.apps.emmenia.period.model.UserStateListener;

/**
 * Asks for the list's data once the user state is loaded.
 */
class StateLoadListener implements UserStateListener {

    final PeriodIndexActivity activity;

    StateLoadListener(PeriodIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserStateLoaded(int userState) {
        activity.requestData();
    }
}
