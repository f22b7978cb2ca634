/*
 * Single no-argument callback, fired when a list asks for more items to load.
 */
package com.jallatro.adapter.loadmore;

public interface OnLoadMoreListener {
    void onLoadMore();
}
