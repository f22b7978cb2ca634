/*
 * Stand-in for ShareSDK 2.x (cn.sharesdk). Sharing is not rebuilt: every share ends as cancelled.
 */
package cn.sharesdk.tencent.qq;

public final class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
