/*
 * Stand-in for AndroidUtilCode 1.2x (com.blankj.utilcode): finds the running Application and its
 * live activities through the framework's ActivityThread, so no init call is needed.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.support.v4.app.FragmentActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Utils {

    private Utils() {
    }

    static Application getApp() {
        try {
            Class<?> thread = Class.forName("android.app.ActivityThread");
            return (Application) thread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no running application", e);
        }
    }

    /** The activities the process holds that are not finishing. */
    static List<Activity> getActivities() {
        List<Activity> list = new ArrayList<>();
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field field = threadClass.getDeclaredField("mActivities");
            field.setAccessible(true);
            for (Object record : ((Map<?, ?>) field.get(thread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity != null && !activity.isFinishing()) {
                    list.add(activity);
                }
            }
        } catch (Exception ignored) {
            // No activity thread: nothing is running.
        }
        return list;
    }

    /** The resumed FragmentActivity, or null. */
    static FragmentActivity getTopActivity() {
        for (Activity activity : getActivities()) {
            if (activity instanceof FragmentActivity && ((FragmentActivity) activity).getLifecycle()
                    .getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                return (FragmentActivity) activity;
            }
        }
        return null;
    }
}
