/*
 * Request body for home-page queries, with one type field that Gson writes under the key "type".
 */
package com.dorrivel.yhwc.bean.model.params.product;

import com.google.gson.annotations.SerializedName;

/**
 * 首页专用 params
 *
 */
public class HomeParams {


    /**
     * APPTYPE 首页楼层参数
     */
    public static final String HOME_FLOOR   = "APPTYPE";
    /**
     * APPINDEX 首页广告参数
     */
    public static final String HOME_AD      = "APPINDEX";
    /**
     * APPACTIVITY 首页活动参数
     */
    public static final String HOME_ACTIVITY    = "APPACTIVITY";

    /**
     * The constructor stores any string here, without checking it against the three constants
     * above.
     */
    @SerializedName("type")
    public String type;

    public HomeParams(String type) {
        this.type = type;
    }
}
