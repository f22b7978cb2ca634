/*
 * Stand-in for ShareSDK 2.x (cn.sharesdk). Sharing is not rebuilt: every share ends as cancelled.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
