/*
 * Stand-in for AndroidUtilCode 1.2x (com.blankj.utilcode): finishes running activities by class.
 */
package com.blankj.utilcode.util;

import android.app.Activity;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity activity : Utils.getActivities()) {
            if (activity.getClass().equals(clz)) {
                activity.finish();
            }
        }
    }
}
