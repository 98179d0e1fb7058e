// Stand-in for the outside logging library's Logger: logs through LogUtil.
package com.vanchu.libs.common.util;

public class Logger {
    
    public static void debug(String tag, String message) {
        LogUtil.debug(tag, message);
    }
    
}
