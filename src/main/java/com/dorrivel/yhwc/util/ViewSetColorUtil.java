package com.dorrivel.yhwc.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.dorrivel.yhwc.R;

/**
 * Colours of a requirement's status label: red while it is published and on the shelf, grey
 * otherwise.
 */
public class ViewSetColorUtil {

    private ViewSetColorUtil() {
    }

    public static int getBackgroundResByRequirementStatus(int isPublish, int isPutaway) {
        return isActive(isPublish, isPutaway) ? R.drawable.shape_ff4344_360 : R.drawable.shape_d3d3d3_360;
    }

    public static int getTextColorByRequirementStatus(Context context, int isPublish, int isPutaway) {
        return ContextCompat.getColor(context, isActive(isPublish, isPutaway) ? R.color.white : R.color.text_black);
    }

    private static boolean isActive(int isPublish, int isPutaway) {
        return isPublish == 1 && isPutaway == 1;
    }
}
