/*
 * Stand-in for ShareSDK 2.x (cn.sharesdk). Sharing is not rebuilt: every share ends as cancelled.
 */
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareSDK {

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
