/*
 * Callbacks fired when a WebView page begins and finishes loading.
 */
package com.zenvotix.xcross.widget.webview;

/**
 * @Description:页面加载监听
 * @ClassName:       IPageLoadListener
 */

public interface IPageLoadListener {

    void onLoadStart();

    void onLoadEnd();
}
