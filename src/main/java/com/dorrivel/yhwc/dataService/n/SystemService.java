/*
 * Retrofit declarations for app-level data: app info, version checks, help menu and region lookup,
 * all relative to the base URL.
 */
package com.dorrivel.yhwc.dataService.n;

import com.dorrivel.yhwc.base.n.HttpListResponse;
import com.dorrivel.yhwc.base.n.HttpSimpleResponse;
import com.dorrivel.yhwc.bean.model.ListData;
import com.dorrivel.yhwc.bean.model.response.system.AppInfo;
import com.dorrivel.yhwc.bean.model.response.system.HelpMenu;
import com.dorrivel.yhwc.bean.model.response.system.Region;
import com.dorrivel.yhwc.bean.model.response.system.VersionControl;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * versionControl returns a parsed VersionControl, while checkVersion hands back the raw
 * ResponseBody, which the caller must read and close. getArea posts a p payload to the same path
 * that UserService.getArea calls.
 */
public interface SystemService {

    //获取应用信息
    @GET("system/getAppInfo")
    Observable<HttpSimpleResponse<AppInfo>> getAppInfo();

    //获取热门应用信息
    @GET("system/getHotAppInfo")
    Observable<HttpSimpleResponse<AppInfo>> getHotAppInfo();

    //检测版本接口
    @GET("system/versionControl")
    Observable<HttpSimpleResponse<VersionControl>> versionControl(@Query("p") String json);

    //获取版本信息
    @FormUrlEncoded
    @POST("system/getVersion")
    Observable<ResponseBody> checkVersion(@Field("p") String json);

    //获取帮助的信息
    @GET("system/getHelpMenu")
    Observable<HttpListResponse<HelpMenu>> getHelpMenu();

    //获取相应的地区信息
    @FormUrlEncoded
    @POST("system/getRegionById")
    Observable<HttpSimpleResponse<ListData<Region>>> getArea(@Field("p") String json);
}
