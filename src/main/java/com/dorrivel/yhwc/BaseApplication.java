package com.dorrivel.yhwc;

import android.app.Application;

import com.dorrivel.yhwc.util.DaoUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * The app's Application. Opens the local database and holds the cookie store of the HTTP client,
 * so the server session lives as long as the process and logout can clear it.
 */
public class BaseApplication extends Application {

    /**
     * Backs the OkHttp cookie jar built by RetrofitUtil.
     */
    public static final CookieManager COOKIE_MANAGER = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.addLogAdapter(new AndroidLogAdapter());
        DaoUtils.init(this);
    }

    /**
     * Drops every cookie the HTTP client holds, ending the server session.
     */
    public static void clearAllCookie() {
        COOKIE_MANAGER.getCookieStore().removeAll();
    }
}
