/*
 * Single-method callback whose onLoadMore is invoked to request more items.
 */
package com.jallatro.adapter.item.loadmore;

public interface OnLoadMoreListener {
    void onLoadMore();
}
