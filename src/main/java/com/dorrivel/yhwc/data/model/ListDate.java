/*
 * Minimal wrapper reading only the listdate array into list; Gson skips any paging keys.
 */
package com.dorrivel.yhwc.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 列表数据包装类
 */
public class ListDate<T> {
    @SerializedName("listdate")
    public List<T> list;
}
