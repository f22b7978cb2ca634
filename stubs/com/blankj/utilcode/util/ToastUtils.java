/*
 * Stand-in for AndroidUtilCode 1.2x (com.blankj.utilcode): long toasts from any thread.
 */
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showLong(CharSequence text) {
        final String message = String.valueOf(text);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Each toast shows beside any earlier one; the library cancels the previous toast
            // first.
            Toast.makeText(Utils.getApp(), message, Toast.LENGTH_LONG).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showLong(message));
        }
    }
}
