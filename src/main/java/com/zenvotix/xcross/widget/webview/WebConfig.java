package com.zenvotix.xcross.widget.webview;

import android.webkit.WebSettings;

/**
 * @Description:WebView 配置类
 * @ClassName:       WebConfig
 */

public class WebConfig {

    /**
     * 缓存模式 LOAD_DEFAULT:根据cache-control决定是否从网络上取数据。
     */
    public static final int CACHE_MODE = WebSettings.LOAD_DEFAULT;
    /**
     * userAgent
     */
    public static final String AGENT = "; ZenvotixApp/1.0 /";
}
