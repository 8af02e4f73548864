package com.callalio.xyjpk.api;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtils {

    /**
     * The versionName of this app's package, or "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("AppInfoUtils", "package not found: " + e.getMessage());
            // Callers get an empty string here; versionName itself is null when the manifest sets
            // none.
            return "";
        }
    }
}
