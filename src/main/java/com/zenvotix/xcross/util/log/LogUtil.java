/*
 * Thin static wrapper that sends debug messages to Android's Log.
 */
package com.zenvotix.xcross.util.log;

import android.util.Log;

/**
 * 日志工具
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
