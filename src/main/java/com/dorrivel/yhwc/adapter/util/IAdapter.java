package com.dorrivel.yhwc.adapter.util;

import android.support.annotation.NonNull;

import com.dorrivel.yhwc.adapter.base.AdapterItem;

import java.util.List;

/**
 * Each data element gets an item type. The element is converted for that type, and an item is
 * created per type.
 */
public interface IAdapter<T> {

    void notifyDataSetChanged();

    /**
     * @param data 数据
     */
    void setData(@NonNull List<T> data);

    /**
     * @return 数据
     */
    List<T> getData();

    /**
     * @param t 数据元素
     * @return 数据元素的类型
     */
    Object getItemType(T t);

    /**
     * 转换数据
     *
     * @param t        原始数据
     * @param itemType 数据类型
     * @return 转换之后的数据
     */
    @NonNull
    Object getConvertedData(T t, Object itemType);

    /**
     * 生成一个条目
     *
     * @param itemType 条目类型
     * @return 一个条目
     */
    @NonNull
    AdapterItem createItem(Object itemType);

}
