package com.dorrivel.yhwc.data.service;

import com.dorrivel.yhwc.base.HttpResult;
import com.dorrivel.yhwc.data.model.HttpListResponse;
import com.dorrivel.yhwc.data.model.ListDate;
import com.dorrivel.yhwc.data.model.response.system.AppInfo;
import com.dorrivel.yhwc.data.model.response.system.HelpMenu;
import com.dorrivel.yhwc.data.model.response.system.Region;
import com.dorrivel.yhwc.data.model.response.system.VersionBean;
import com.dorrivel.yhwc.data.model.response.system.VersionControl;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 系统数据接口
 */
public interface SystemService {
    /**
     * 检查版本
     * p
     *
     * @return
     */
    @POST("system/getVersion")
    @FormUrlEncoded
    Flowable<HttpResult<VersionBean>> checkVersion(@Field("p") String jsonRequest);


    /**
     * 版本控制
     *
     * @param jsonRequest p       平台的类型，1:Android 2:IOS
     * @return
     */
    @POST("index.php/_BUSINESS/Api_C/system/versionControl")
    @FormUrlEncoded
    Flowable<HttpResult<VersionControl>> versionControl(@Field("p") String jsonRequest);
    /**
     * 请求app信息
     *
     * @return
     */
    @GET("system/getAppInfo")
    Flowable<HttpResult<AppInfo>> getAppInfo();



    /**
     * 请求地区信息
     * 查询省市获得余量，查询余量是根据状态来判断不同的动作
     * status:0,1级地区,2,2级地区,3,3级地区
     *
     * @param jsonRequestSystemArea
     * @return
     */
    @POST("system/getRegionById")
    @FormUrlEncoded
    Flowable<HttpResult<ListDate<Region>>> getArea(@Field("p") String jsonRequestSystemArea);


    /**
     * 获取服务热线
     * @return
     */
    @GET("system/getHotAppInfo")
    Flowable<HttpResult<AppInfo>> getHotAppInfo();


    /**
     * 帮助
     */
    @GET("system/getHelpMenu")
    Flowable<HttpListResponse<HelpMenu>> getHelpMenu();

}
