/*
 * Stand-in for AndroidUtilCode 1.2x (com.blankj.utilcode): opens this app's system settings page.
 */
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class AppUtils {

    private AppUtils() {
    }

    public static void launchAppDetailsSettings() {
        Application app = Utils.getApp();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + app.getPackageName()));
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
