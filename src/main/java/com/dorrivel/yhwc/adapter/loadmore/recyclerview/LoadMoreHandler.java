/*
 * Receives a load-more request together with the container that raised it.
 */
package com.dorrivel.yhwc.adapter.loadmore.recyclerview;

/**
 * 加载更多事件处理器
 */
public interface LoadMoreHandler {

    void onLoadMore(LoadMoreContainer loadMoreContainer);

}
