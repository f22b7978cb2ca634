package com.dorrivel.yhwc.util;

public class FastClickUtils {

    private static final long MIN_INTERVAL_MS = 1000;

    private static long lastClickTime;

    /**
     * True when the previous call was less than a second ago. Each call counts as a click.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_INTERVAL_MS;
        lastClickTime = now;
        return fast;
    }
}
