/*
 * Adds setJumpMain for screens built on this class. It only forwards to putJumpFlag.
 */
package com.elrara.apps.emmenia;

import android.content.Intent;

public class HandleJumpMainActivity extends HandleJumpActivity {
    
    public static void setJumpMain(Intent intent, boolean jumpMain) {
        putJumpFlag(intent, jumpMain);
    }
    
}
