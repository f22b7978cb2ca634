package com.dorrivel.yhwc.adapter.loadmore.recyclerview;

import android.view.View;

/**
 * 加载更多视图容器接口
 */
public interface LoadMoreContainer {


    /**
     * 在recyclerView的ViewHolder中加载的视图
     *
     * @param view 加载更多的视图
     */
    void setLoadMoreView(View view);

    /**
     * 设置一个加载更多ui处理接口
     *
     * @param uiHandler handler
     */
    void setLoadMoreUIHandler(LoadMoreUIHandler uiHandler);

    /**
     * 设置一个加载更多数据处理接口
     *
     * @param loadMoreHandler handler
     */
    void setLoadMoreHandler(LoadMoreHandler loadMoreHandler);


    /**
     * Whether the loading state is shown while the first page loads. The interface only carries
     * the flag; what it changes depends on the implementation.
     */
    void setShowLoadingForFirstPage(boolean showLoading);

    /**
     * 设置是否自动滑动加载
     *
     * @param autoLoadMore bool
     */
    void setAutoLoadMore(boolean autoLoadMore);

    /**
     * 加载完成
     *
     * @param emptyResult empty
     * @param hasMore     more
     */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    /**
     * 加载报错
     *
     * @param errorCode 错误码
     * @param errorMessage 错误消息
     */
    void loadMoreError(int errorCode, String errorMessage);
}
