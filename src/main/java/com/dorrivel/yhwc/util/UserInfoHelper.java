/*
 * Keeps the login session in the SharedPreferences that SPUtils provides: account, API token,
 * login method, the isLogin flag, serialized WeChat user info and the cached WeChat access token.
 * Every call fetches the preferences again and writes through apply(), so values are visible to
 * later reads at once while the disk write happens in the background. The save methods set isLogin
 * to true; logoutClearInfo and putLogin set it to false.
 */
package com.dorrivel.yhwc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 说明：用户登陆信息管理
 */

public class UserInfoHelper {

  private static SharedPreferences getSharedPreferences(Context context) {
    SPUtils spUtils = new SPUtils(context);
    return spUtils.getSharedPreferences();
  }

  public static void saveLoginInfo(Context context, String account, String apiToken) {
    getSharedPreferences(context)
        .edit()
        .putString("account", account)
        .putString("api_token", apiToken)
        .putInt("login_method", 0)//0为普通登录 1为微信登录
        .putBoolean("isLogin", true)
        .apply();
  }

  /**
   * Marks the session as a WeChat login; the API token is written only when non-empty, so a blank
   * one keeps the previously stored token, and the account key is not touched.
   */
  public static void saveWXLoginInfo(Context context, String apiToken, String wxUserInfo) {
    SharedPreferences.Editor editor = getSharedPreferences(context).edit()
        .putInt("login_method", 1)
        .putBoolean("isLogin", true)
        .putString("WXUserInfo", wxUserInfo);
    if (!TextUtils.isEmpty(apiToken)) {
      editor.putString("api_token", apiToken);
    }
    editor.apply();
  }

  /**
   * Overwrites values with empty strings rather than removing keys, which the getters treat the
   * same as absent because their defaults are also empty; WXUserInfo is not reset here.
   */
  public static void logoutClearInfo(Context context) {
    getSharedPreferences(context)
        .edit()
        .putString("account", "")
        .putString("api_token", "")
        .putBoolean("isLogin", false)
        .putString("WXGetAccessToken", "")
        .putInt("login_method", 0)
        .apply();
  }

  public static String getAccount(Context context) {

    return getSharedPreferences(context).getString("account", "");
  }

  public static String getApiToken(Context context) {
    return getSharedPreferences(context).getString("api_token", "");
  }

  /**
   * 获取当前登录状态
   */
  public static boolean isLogin(Context context) {
    return getSharedPreferences(context).getBoolean("isLogin", false);
  }

  /**
   * Only clears the isLogin flag; account, token and login method stay stored.
   */
  public static void putLogin(Context context) {

    getSharedPreferences(context).edit()
        .putBoolean("isLogin", false)
        .apply();
  }

  /**
   * 获取当前的登录方式
   */
  public static int getLoginMethod(Context context) {
    return getSharedPreferences(context).getInt("login_method", 0);
  }

  /**
   * 缓存微信access_token
   */
  public static void putWXAccessToken(Context context, String accessToken) {
    // Stored as given; WXEntryActivity passes the whole token response serialized to JSON.
    getSharedPreferences(context).edit()
        .putString("WXGetAccessToken", accessToken)
        .apply();
  }

  /**
   * 从sp中获取已获取access_token
   */
  public static String getWXAccessToken(Context context) {
    return getSharedPreferences(context).getString("WXGetAccessToken", "");
  }
}
