/*
 * Decides where each link clicked in a WebView goes and starts the matching screen. handleWebUrl
 * sends tel: links to the dialer and keeps links on one configured domain inside the app. Any
 * other link becomes an identifier through getIdentifier, and the result either reloads the
 * current WebView through loadPage or opens a native Activity named in ConfigParser's native map.
 * One shared instance also tracks open activities in a static list, and exitApp broadcasts the
 * exit action.
 */
package com.zenvotix.xcross.app.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.xcross.R;
import com.zenvotix.xcross.app.App;
import com.zenvotix.xcross.app.DelegateActivity;
import com.zenvotix.xcross.conf.ConfigParser;
import com.zenvotix.xcross.delegate.web.WebDelegate;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Locale;

public final class Router {
  private Router() {
  }

  /**
   * The holder class creates the single instance on the first call, and JVM class initialization
   * runs that creation once even across threads.
   */
  public static Router getRouter() {
    return RouterHolder.INSTANCE;
  }

  private static class RouterHolder {
    private static final Router INSTANCE = new Router();
  }

  // 使用List<Activity>保存打开的Activity
  private ArrayList<Activity> getActivityList() {
    return ActivityListHolder.mActivities;
  }

  private static class ActivityListHolder {
    /**
     * Static, so every caller shares one list; an entry stays until removeActivity or
     * removeTopActivity drops it.
     */
    private static final ArrayList<Activity> mActivities = new ArrayList<>();
  }

  /**
   * 向List添加Activity对象
   */
  public final void addActivity(Activity activity) {
    getActivityList().add(activity);
  }

  /**
   * 移除无用Activity对象
   */
  public final void removeActivity(Activity activity) {
    getActivityList().remove(activity);
  }

  public final void removeTopActivity() {
    // Requires a non-empty list, and the last activity added counts as the top; it is dropped from
    // the list only if it was not already finishing.
    Activity topActivity = getActivityList().get(getActivityList().size() - 1);
    if (topActivity != null && !topActivity.isFinishing()) {
      topActivity.finish();
      // Zero for both animations makes the page close with no transition.
      topActivity.overridePendingTransition(0, 0);
      getActivityList().remove(getActivityList().size() - 1);
    }
  }

  public final void removeOtherActivities(Activity currentActivity) {
  }

  public final void removeIgnoreActivities(Activity activity, String currentUrl) {
    // Only a page whose URL carries the login redirect path is finished; any other page stays
    // open.
    if (currentUrl.contains("api_other/login/redirect_index/?key=")) {
      activity.finish();
    }
  }

  public final String getUrl(Activity delegateActivity) {
    // Falls back to the index URL both when there are no extras and when the URL extra is missing.
    Bundle extors = delegateActivity.getIntent().getExtras();
    if (extors != null) {
      String targetUrl = extors.getString(RouteKeys.URL.name());
      if (targetUrl == null) {
        targetUrl = ConfigParser.getIndexUrL();
      }
      return targetUrl;
    } else {
      return ConfigParser.getIndexUrL();
    }
  }

  /**
   * 超链接拦截，url即为点击的地址(href)，总是返回true
   */
  public final boolean handleWebUrl(Context context, WebView webView, String url) {
    //电话请求
    if (url.startsWith("tel:")) {
      callPhone(context, url);
      return true;
    }

    // Links on this domain stay in the app: the redirect key opens a new DelegateActivity flagged
    // IS_IGNORE, the client home path broadcasts the exit, and anything else loads in the current
    // WebView.
    if (isHostOf(url, "c.shop.example")) {
      if (url.contains("redirect_index?key=")) {
        Bundle bundle = new Bundle();
        bundle.putString(RouteKeys.URL.name(), url);
        bundle.putBoolean(RouteKeys.IS_IGNORE.name(), true);
        openActivity(context, DelegateActivity.class, bundle);
      } else if (url.contains("/_CLIENT/Home")) {
        exitApp();
      } else {
        loadWebPage(webView, url);
      }
      return true;
    }

    // Any other link is reduced to a URL without its head and to an identifier; the bundle carries
    // the reduced URL to whichever page opens.
    JSONObject map = ConfigParser.getNativeMap();
    String parsedUrl = removeUrlHead(url);
    String identifier = getIdentifier(parsedUrl);
    Logger.t("handleWebUrl").d(parsedUrl);
    JSONArray ignores = ConfigParser.getIgnoreIdentifiers();
    Bundle bundle = new Bundle();
    bundle.putString(RouteKeys.URL.name(), parsedUrl);
    // 过滤首页
    if (ignores.contains(identifier) || isHostOf(webView.getUrl(), "test.shop.example")
        && isHostOf(parsedUrl, "test.shop.example")) {
      // Reached when the identifier is in the ignore list, or when both the current page and the
      // target are on the test domain, since && binds tighter than ||; a null webView.getUrl()
      // counts as no match in isHostOf.
      Logger.t("ignores").d(parsedUrl);
      loadPage(webView, parsedUrl);
    } else {
      // A mapped identifier opens the class named in the map, joined to the app package name; an
      // unmapped one opens another instance of the caller's own class with the URL.
      if (map.containsKey(identifier)) {
        openActivity(context,
            context.getPackageName() + "." + map.getString(identifier), bundle);
      } else {
        openActivity(context, context.getClass(), bundle);
      }
    }
    return true;
  }

  public final String getIdentifier(String url) {
    String parsedUrl = url;
    if (parsedUrl.contains("?")) {
      parsedUrl = parsedUrl.substring(0, parsedUrl.indexOf('?'));
    }
    String dst = removeUrlHead(parsedUrl);
    // ".html" is removed before ".htm" so that "a.html" gives "a" and not "al".
    String identifier = dst.replace(".html", "").replace(".htm", "");
    try {
      identifier = URLDecoder.decode(identifier, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      // Returns null only if UTF-8 is unsupported, which Java requires every platform to support.
      return null;
    }
    return identifier;
  }

  private boolean isHostOf(String url, String domain) {
    if (url == null) {
      return false;
    }
    String host = Uri.parse(url).getHost();
    if (host == null) {
      return false;
    }
    host = host.toLowerCase(Locale.ROOT);
    // Matches the domain itself or any subdomain: "a.example.org" matches "example.org", but
    // "badexample.org" does not, because of the leading dot; Locale.ROOT keeps the lowercasing
    // independent of the device language.
    return host.equals(domain) || host.endsWith("." + domain);
  }

  private String removeUrlHead(String url) {
    // Removes every occurrence, not just a prefix, of the file scheme, the asset folder and the
    // configured host.
    return url.replace("file:///", "")
        .replace("android_asset/", "")
        .replace(ConfigParser.getHost(), "");
  }

  private void loadWebPage(WebView webView, String url) {
    if (webView != null) {
      webView.loadUrl(url);
      Logger.t("loadWebPage").d(url);
    } else {
      Log.e("WebDelegate", "WebView空指针");
    }
  }

  private void loadLocalPage(WebView webView, String url) {
    loadWebPage(webView, "file:///android_asset/" + url);
  }

  private void loadPage(WebView webView, String url) {
    // Full network or asset URLs load as they are; a relative path is joined to the remote host in
    // remote mode, or to the asset folder otherwise.
    if (URLUtil.isNetworkUrl(url) || URLUtil.isAssetUrl(url)) {
      loadWebPage(webView, url);
    } else {
      if (URLUtil.isNetworkUrl(url) || URLUtil.isAssetUrl(url)) {
        return;
      }
      if (ConfigParser.isRemotePage()) {
        loadWebPage(webView, ConfigParser.getHost() + url);
      } else {
        loadLocalPage(webView, url);
      }
    }
  }

  public final void loadPage(WebDelegate webDelegate, String url) {
    loadPage(webDelegate.getWebView(), url);
  }

  public final void openActivity(Context context, Class<?> cls, Bundle bundle) {
    Intent intent = new Intent();
    // The class is resolved against the application package, while the start comes from the given
    // context; Android requires FLAG_ACTIVITY_NEW_TASK to start from a non-Activity context, and
    // none is added here, so pass an Activity.
    intent.setClass(App.getApp(), cls);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    context.startActivity(intent);
  }

  public final void openActivity(Context context, Class<?> cls) {
    openActivity(context, cls, null);
  }

  private void openActivity(Context context, String classPath, Bundle bundle) {
    Intent intent = new Intent();
    // classPath must be a full class name within the context's package.
    intent.setClassName(context, classPath);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    context.startActivity(intent);
  }

  public final void openActivity(Context context, String classPath) {
    openActivity(context, classPath, null);
  }

  private void callPhone(Context context, String url) {
    // ACTION_DIAL only fills in the number from the tel: URI; the user still places the call.
    Intent intent = new Intent(Intent.ACTION_DIAL);
    intent.setData(Uri.parse(url));
    context.startActivity(intent);
  }

  public final void exitApp() {
    Intent filterIntent = new Intent();
    // The action name comes from a string resource, so a receiver must register for that same
    // resource to get the broadcast.
    filterIntent.setAction(App.getApp().getString(R.string.EXIT_APP_FILTER));
    App.getApp().sendBroadcast(filterIntent);
  }
}
