/*
 * Wraps one private SharedPreferences file for string, int and boolean reads and writes. Each put
 * opens its own editor and applies it, so later reads see the value at once while the disk write
 * happens in the background.
 */
package com.dorrivel.yhwc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A SharedPreferences file; by default the app's shared settings file, which
 * SharePreferencesUtil uses too.
 */
public class SPUtils {

    /**
     * Package-private so SharePreferencesUtil opens the same file.
     */
    static final String DEFAULT_NAME = "yhwc_config";

    private final SharedPreferences sharedPreferences;

    public SPUtils(Context context) {
        this(context, DEFAULT_NAME);
    }

    public SPUtils(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Gives direct access to the file, e.g. for listeners or reads this class does not wrap.
     */
    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * "" when the key is not set.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
