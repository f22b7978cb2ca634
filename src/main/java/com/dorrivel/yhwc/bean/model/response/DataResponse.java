/*
 * Gson fills the JSON "list" array into a List of T, which callers must supply, for example
 * through a TypeToken.
 */
package com.dorrivel.yhwc.bean.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.DataResponse
 * @Description: 数据类请求的模型层
 */
public class DataResponse<T> {
    @SerializedName("list")
    public List<T> list;
}
