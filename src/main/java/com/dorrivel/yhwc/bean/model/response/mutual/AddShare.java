/*
 * A single field that Gson reads from the "time" value of the response, kept as a String.
 */
package com.dorrivel.yhwc.bean.model.response.mutual;

import com.google.gson.annotations.SerializedName;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.mutual.AddShare
 * @Description: 添加推荐记录的响应体
 */
public class AddShare {

    @SerializedName("time")
    public String time;
}
