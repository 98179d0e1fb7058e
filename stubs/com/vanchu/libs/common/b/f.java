// Stand-in for the outside library's debug logger f.a(tag, message): logs through LogUtil.
package com.vanchu.libs.common.b;

import com.vanchu.libs.common.util.LogUtil;

public class f {
    
    public static void a(String tag, String message) {
        LogUtil.debug(tag, message);
    }
    
}
