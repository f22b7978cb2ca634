/*
 * Contract for one list row: it names its layout resource, receives the row's root view, and fills
 * that row from one data item and its position.
 */
package com.dorrivel.yhwc.adapter.base;

import android.support.annotation.LayoutRes;
import android.view.View;

public interface AdapterItem<T> {

    /**
     * 返回视图控件
     */
    @LayoutRes
    int getLayoutResId();

    void bindViews(View root);

    /**
     * 逻辑处理
     */
    void handleData(T t, int position);

}
