/*
 * Opens the shared settings file with a caller-chosen mode and offers a lazily created
 * process-wide instance; since SPUtils names the same file, values written here are visible
 * through it too.
 */
package com.dorrivel.yhwc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared settings file (the one SPUtils uses by default), opened with a given mode.
 */
public class SharePreferencesUtil {

    private static SharePreferencesUtil instance;

    private final SharedPreferences sharedPreferences;

    public SharePreferencesUtil(Context context, int mode) {
        sharedPreferences = context.getSharedPreferences(SPUtils.DEFAULT_NAME, mode);
    }

    /**
     * The first call fixes the mode and context; later calls return that instance and ignore their
     * arguments.
     */
    public static synchronized SharePreferencesUtil getInstance(Context context, int mode) {
        if (instance == null) {
            // The application context is kept so the instance does not hold on to an activity.
            instance = new SharePreferencesUtil(context.getApplicationContext(), mode);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }
}
