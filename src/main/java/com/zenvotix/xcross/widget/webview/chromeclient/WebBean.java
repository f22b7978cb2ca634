/*
 * Process-wide holder for a WebView page title: there is one shared instance, and its title stays
 * null until a caller sets it, then keeps the last value set.
 */
package com.zenvotix.xcross.widget.webview.chromeclient;

/**
 * @Description:WebView 标题接收
 * @ClassName:       WebBean
 */

public final class WebBean {
    private static final WebBean INSTANCE = new WebBean();
    private String mTitle = null;
    private WebBean() { }

    public static WebBean getInstance() {
        return INSTANCE;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public void setTitle(String pageTitle) {
        this.mTitle = pageTitle;
    }
}
