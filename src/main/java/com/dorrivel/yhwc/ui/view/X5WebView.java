package com.dorrivel.yhwc.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The app's web view, on the TBS (X5) WebView, which falls back to the system WebView when no X5
 * core is installed. Built in code or from layouts.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The same client as {@link com.dorrivel.yhwc.ui.view.SimpleWebViewClient}, under the name
     * some screens use.
     */
    public static class SimpleWebViewClient extends com.dorrivel.yhwc.ui.view.SimpleWebViewClient {
    }
}
