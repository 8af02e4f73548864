package com.callalio.xyjpk.api;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log, one method per level the app logs at.
 */
public class LogUtils {

    /**
     * Error level; nothing here checks the build type, so every build logs.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * General trace output, at info level.
     */
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
