/*
 * Stand-in for ShareSDK 2.x (cn.sharesdk). Sharing is not rebuilt: every share ends as cancelled.
 */
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
