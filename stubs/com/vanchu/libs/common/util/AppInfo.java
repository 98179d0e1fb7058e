// Stand-in for the outside library's AppInfo: the version name from the PackageManager.
package com.vanchu.libs.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {
    
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
    
}
