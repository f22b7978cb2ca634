/*
 * Stores boolean app flags and string profile values in the app's default SharedPreferences,
 * looked up again on each call through the App singleton. Writes use apply, so the in-memory value
 * changes at once while the disk write is queued. Flags and profiles share one key space.
 */
package com.zenvotix.xcross.util.storage;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenvotix.xcross.app.App;

/**
 * 应用标记与自定义配置的存储（默认SharedPreferences）
 */
public final class PreferencesUtil {

    private PreferencesUtil() {
    }

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp());
    }

    public static void setAppFlag(String key, boolean flag) {
        getPreferences().edit().putBoolean(key, flag).apply();
    }

    /**
     * False for a flag that was never set.
     */
    public static boolean getAppFlag(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static void addCustomAppProfile(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * An empty string for a profile that is not stored.
     */
    public static String getCustomAppProfile(String key) {
        return getPreferences().getString(key, "");
    }

    public static void removeCustomAppProfile(String key) {
        // After removal, getCustomAppProfile returns an empty string for the key.
        getPreferences().edit().remove(key).apply();
    }
}
