package com.dorrivel.yhwc.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar icon colour; used through INSTANCE.
 */
public class StatusBarUtils {

    public static final StatusBarUtils INSTANCE = new StatusBarUtils();

    private StatusBarUtils() {
    }

    /**
     * light true gives dark icons for a light status bar, false light icons for a dark one
     * (from Android 6.0 on).
     */
    public void apply(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (light) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
