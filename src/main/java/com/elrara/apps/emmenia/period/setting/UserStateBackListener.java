package com.elrara.apps.emmenia.period.setting;

/**
 * The title bar's back: saves and leaves like the submit button and the back key.
 */
class UserStateBackListener extends SubmitClickListener {
    
    UserStateBackListener(UserStateSettingActivity activity) {
        super(activity);
    }
    
}
