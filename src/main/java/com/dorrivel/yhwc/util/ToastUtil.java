/*
 * Thin wrappers that build an Android Toast from a string or a string resource and show it at
 * once; the duration is fixed by the method name, except in the three-argument overload.
 */
package com.dorrivel.yhwc.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class ToastUtil {

    public static void showShortToast(Context context, String message) {
        // Delegates to the three-argument overload with Toast.LENGTH_SHORT, so both short string
        // forms behave the same.
        showShortToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, @StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showShortToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
