/*
 * Gson reads the "app" array as a list of SiteInfo entries, and the list is null if the key is
 * absent.
 */
package com.dorrivel.yhwc.bean.model.response.system;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.system.AppInfo
 * @Description: 本的所有站点信息
 */
public class AppInfo implements Serializable {
    @SerializedName("app")
    public List<SiteInfo> app;
}
