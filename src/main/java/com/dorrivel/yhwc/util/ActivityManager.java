package com.dorrivel.yhwc.util;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's screens in the order they were opened (BaseActivity registers each one). The first
 * is the bottom of the stack, the screen the app returns to; the last is the current one.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Removes the screen and finishes it, unless it is already finishing or destroyed (as when a
     * screen pops itself from onDestroy).
     */
    public void popActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * The screen opened last, or null when none is registered.
     */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * The bottom screen, or null when none is registered.
     */
    public Activity lastActivity() {
        return activities.isEmpty() ? null : activities.get(0);
    }

    /**
     * The screen at index n from the bottom (0 is the bottom), or null.
     */
    public Activity nActivity(int n) {
        return n >= 0 && n < activities.size() ? activities.get(n) : null;
    }

    public Activity searchActivityByName(String className) {
        for (Activity activity : activities) {
            if (activity.getClass().getName().equals(className)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Finishes every screen above the bottom one, which becomes the current screen.
     */
    public void backToBottonStack() {
        while (activities.size() > 1) {
            popActivity(activities.get(activities.size() - 1));
        }
    }

    public void backToLastActivity() {
        backToBottonStack();
    }

    public void startNextActivity(Intent intent) {
        currentActivity().startActivity(intent);
    }

    /**
     * Finishes every screen.
     */
    public void AppExit() {
        while (!activities.isEmpty()) {
            popActivity(activities.get(activities.size() - 1));
        }
    }
}
