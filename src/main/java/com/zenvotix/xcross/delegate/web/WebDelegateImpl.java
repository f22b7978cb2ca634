/*
 * Final web page delegate. onCreate loads the URL read by XDelegate through the Router and sets a
 * persisted "loadedGame" flag on game pages. onResume uses that flag and a "reload" flag, both
 * shared through preferences across instances, to reload the page or finish the host activity. The
 * view is the WebView from getWebView. event is exposed to JavaScript and runs the Event that
 * EventManager creates for the message's action. The delegate is also its own IWebViewInitializer
 * and supplies the WebView, its client and its chrome client.
 */
package com.zenvotix.xcross.delegate.web;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.zenvotix.xcross.app.route.Router;
import com.zenvotix.xcross.event.Event;
import com.zenvotix.xcross.event.EventManager;
import com.zenvotix.xcross.util.storage.PreferencesUtil;
import com.zenvotix.xcross.widget.webview.IWebViewInitializer;
import com.zenvotix.xcross.widget.webview.WebViewInitializer;
import com.zenvotix.xcross.widget.webview.chromeclient.WebChromeClientImpl;
import com.zenvotix.xcross.widget.webview.client.WebViewClientImpl;
import com.orhanobut.logger.Logger;

/**
 * 1 loadPage
 * 2 JavaInterface
 * 3 event
 */

//最终的页面配置实现类
public final class WebDelegateImpl extends WebDelegate {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run first, because XDelegate sets the URL there, and both loadPageDefault and the
        // checks below read it.
        super.onCreate(savedInstanceState);
        loadPageDefault();
        //记录已进入游戏页面
        if (getCurrentUrl().contains("pages/games/puzzle.html") || getCurrentUrl().contains("pages/games/question_detail" +
                ".html")) {
            // Stored in preferences, so a later resume of any WebDelegateImpl can see that a game
            // page was opened.
            PreferencesUtil.setAppFlag("loadedGame", true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is the WebView from WebDelegate and is not inflated from a layout.
        return getWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // One-shot flag: after one reload it is cleared, so later resumes do not reload until the
        // flag is set again.
        if (PreferencesUtil.getAppFlag("reload")) {//刷新页面
            getWebView().reload();
            PreferencesUtil.setAppFlag("reload", false);
        }
        // These two pages reload on every resume, whatever the flag says.
        if (getCurrentUrl().contains("pages/games/game-index") || getCurrentUrl().contains("pages/user/edit-profile"
                + ".html")) {
            getWebView().reload();
        }

        //游戏页面加载过后回到开始页面时关闭当前页面
        if (PreferencesUtil.getAppFlag("loadedGame")) {
            // For example, opening puzzle.html sets the flag. A later resume of a page whose URL
            // contains games/puzzle_begin clears the flag and finishes the host activity. Both
            // conditions are needed.
            if (getCurrentUrl().contains("games/puzzle_begin") || getCurrentUrl().contains("games/question_begin")) {
                PreferencesUtil.setAppFlag("loadedGame", false);
                getActivity().finish();
            }
        }

    }

    private void loadPageDefault() {
        Logger.t("loadPageDefault").d(getCurrentUrl());
        Router.getRouter().loadPage(this, getCurrentUrl());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Beyond logging it only calls super, so XDelegate's photo handling still runs.
        super.onActivityResult(requestCode, resultCode, data);
        Logger.t("onActivityResult").d(requestCode);
    }

    //根据action创建并执行对应的事件
    @JavascriptInterface
    @Override
    public String event(String params) {
        // params must be a JSON object with an "action" field, whose value selects the event.
        String action = JSON.parseObject(params).getString("action");

        Logger.t("web_event").d(params);
        Event event = EventManager.getManager().createEvent(action);
        // When the manager gives no event, JavaScript gets null. Otherwise the event receives its
        // action, this delegate and the context before execute, and its string result goes back to
        // the page.
        if (event != null) {
            event.setAction(action);
            event.setDelegate(this);
            event.setContext(getContext());
            return event.execute(params);
        }
        return null;
    }

    @Override
    public WebView initWebView(WebView webView) {
        // Builds the configured WebView through WebViewInitializer from the WebView passed in.
        return new WebViewInitializer().createWebView(webView);
    }


    @Override
    public WebViewClient initWebViewClient() {
        return new WebViewClientImpl();
    }

    @Override
    public WebChromeClient initWebChromeClient() {
        return new WebChromeClientImpl();
    }

    @Override
    public IWebViewInitializer setInitializer() {
        // Returns this, so the initializer is this delegate and its initWebView, initWebViewClient
        // and initWebChromeClient.
        return this;
    }
}
