// Stand-in for the outside logging library's LogUtil: logs through android.util.Log.
package com.vanchu.libs.common.util;

import android.util.Log;

public class LogUtil {
    
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
    
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
    
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
    
}
