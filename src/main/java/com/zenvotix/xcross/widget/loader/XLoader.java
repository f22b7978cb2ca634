/*
 * Shows progress dialogs and closes them all at once, keeping each shown dialog in a static list
 * until stopLoading clears it.
 */
package com.zenvotix.xcross.widget.loader;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.widget.ProgressBar;

import java.util.ArrayList;

/**
 * 加载动画对话框；stopLoading关闭所有已显示的
 */
public final class XLoader {

    private static final ArrayList<AppCompatDialog> LOADERS = new ArrayList<>();

    private XLoader() {
    }

    /**
     * The context must be an Activity with an AppCompat theme.
     */
    public static void showLoading(Context context) {
        final AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(new ProgressBar(context));
        // Each call adds a dialog, so two showLoading calls stack two dialogs and a single
        // stopLoading cancels both.
        LOADERS.add(dialog);
        dialog.show();
    }

    public static void stopLoading() {
        for (AppCompatDialog dialog : LOADERS) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
        LOADERS.clear();
    }
}
