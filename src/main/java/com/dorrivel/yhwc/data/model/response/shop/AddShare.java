/*
 * Carries one time string that Gson reads from the time key.
 */
package com.dorrivel.yhwc.data.model.response.shop;

import com.google.gson.annotations.SerializedName;

//瞬间分享数据Bean
public class AddShare {
    @SerializedName("time")
    public String time;//更新时间
}
