/*
 * Wraps a bitmap as a drawable scaled for the given resources.
 */
package com.dorrivel.yhwc.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 图片工具类
 */
public class ImageUtils {

    private ImageUtils() {
    }

    public static Drawable bitmap2Drawable(Resources res, Bitmap bitmap) {
        // A null bitmap yields null rather than an empty drawable.
        return bitmap == null ? null : new BitmapDrawable(res, bitmap);
    }
}
