/*
 * Contract for placing header and footer views in an adapter: append them, insert them at a
 * position, or insert them at a position with an item type.
 */
package com.jallatro.adapter.util;

import android.view.View;

public interface IAdapterHelper {
    //添加Header
    void addHeaderView(View view);

    //添加Footer
    void addFooterView(View view);

    //Header设置为动态数据
    void setHeaderView(View view, int position, int type);

    //Header固定
    void addHeaderView(View view, int position);

    //Footer固定
    void addFooterView(View view, int position);

    //Header动态
    void addHeaderView(View view, int position, int itemType);

    //Footer动态
    void addFooterView(View view, int position, int itemType);
}
