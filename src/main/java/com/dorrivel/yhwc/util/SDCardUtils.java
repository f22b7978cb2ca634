/*
 * Reports whether external storage is mounted with read and write access.
 */
package com.dorrivel.yhwc.util;

import android.os.Environment;

/**
 * SD卡工具类
 */
public class SDCardUtils {

    private SDCardUtils() {
    }

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
