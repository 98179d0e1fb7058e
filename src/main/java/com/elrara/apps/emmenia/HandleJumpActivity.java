/*
 * Lets a caller mark a screen's intent so that finishing the screen also starts the period index
 * screen. The flag is read once, in finish, just before the screen closes.
 */
package com.elrara.apps.emmenia;

import android.content.Intent;

import com.elrara.apps.emmenia.common.AppBaseActivity;
import com.elrara.apps.emmenia.period.index.PeriodIndexActivity;

/**
 * A screen whose intent says whether finishing it should open the home screen.
 */
public class HandleJumpActivity extends AppBaseActivity {
    
    static final String EXTRA_JUMP_MAIN = "jump_main";
    
    public static void putJumpFlag(Intent intent, boolean jumpMain) {
        intent.putExtra(EXTRA_JUMP_MAIN, jumpMain);
    }
    
    @Override
    public void finish() {
        // A missing extra counts as false, so a screen started without putJumpFlag simply closes.
        if (getIntent().getBooleanExtra(EXTRA_JUMP_MAIN, false)) {
            PeriodIndexActivity.start(this);
        }
        super.finish();
    }
    
}
