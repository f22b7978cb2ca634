/*
 * Stand-in for ShareSDK 2.x (cn.sharesdk). Sharing is not rebuilt: every share ends as cancelled.
 */
package cn.sharesdk.tencent.qzone;

public final class QZone {
    public static final String NAME = "QZone";

    private QZone() {
    }
}
