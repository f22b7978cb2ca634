/*
 * Wraps home-screen and app-level endpoints: version control, advertisement lists, the help menu,
 * app info and version checks. Three public methods differ only in the type code they pass to
 * getADList. That method clears params and sends the code to products/getADList.
 */
package com.dorrivel.yhwc.dataService;

import com.dorrivel.yhwc.base.BaseJsonDataService;
import com.zhy.http.okhttp.callback.Callback;

/**
 * Function:与首页相关的接口
 */
public class HomeService extends BaseJsonDataService {
    /**
     * 版本控制
     */
    public void getServerUrl(String version, Callback dataCallback) {
        params.clear();
        // The platform field is fixed to android, so only the version string varies per call.
        addParam("version", version);
        addParam("type", "android");
        execute("system/versionControl", dataCallback);
    }

    /**
     * 获取首页的广告图
     */
    public void getAdvertisement(Callback dataCallback) {
        getADList("APPINDEX", dataCallback);
    }

    /**
     * 获取活动广告图
     */
    public void getActivityAd(Callback dataCallback) {
        getADList("APPACTIVITY", dataCallback);
    }

    /**
     * Forwards any type string unchecked, for example APPINDEX from getAdvertisement or APPTYPE
     * from getHomeSection.
     */
    public void getADList(String type, Callback dataCallback) {
        params.clear();
        addParam("type", type);
        execute("products/getADList", dataCallback);
    }


    /**
     * 获取帮助列表
     */
    public void getHelpMenu(Callback dataCallback) {
        params.clear();
        execute("system/getHelpMenu", dataCallback);
    }

    /**
     * 获取首页数据
     */
    public void getHomeSection(Callback dataCallback) {
        getADList("APPTYPE", dataCallback);
    }

    /**
     * 获取全局应用信息
     */
    public void getSite(Callback dataCallback) {
        execute("system/getAppInfo", dataCallback);
    }

    //检测版本更新
    public void checkVersion(String macType, Callback dataCallback) {
        // Sends the caller's device type under mactype to system/getVersion, a different endpoint
        // from getServerUrl.
        params.clear();
        addParam("mactype",macType);
        execute("system/getVersion", dataCallback);
    }

    //获取热门应用信息
    public void getHotSite(Callback dataCallback) {
        params.clear();
        execute("system/getHotAppInfo", dataCallback);
    }
}
