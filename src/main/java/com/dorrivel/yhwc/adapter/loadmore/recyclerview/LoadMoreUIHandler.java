package com.dorrivel.yhwc.adapter.loadmore.recyclerview;

/**
 * 加载更多视图容器布局接口
 */
public interface LoadMoreUIHandler {

    /**
     * 加载更多中
     *
     * @param container lMC
     */
    void onLoading(LoadMoreContainer container);

    /**
     * 加载完毕
     *
     * @param container  lMC
     * @param isEmpty    empty
     * @param hasMoreData more
     */
    void onLoadFinish(LoadMoreContainer container, boolean isEmpty, boolean hasMoreData);

    /**
     * 加载错误
     *
     * @param container   lMC
     * @param errorCode   code
     * @param errorString string
     */
    void onLoadError(LoadMoreContainer container, int errorCode, String errorString);

    /**
     * 等待加载
     *
     * @param container lmc
     */
    void onWaitToLoadMore(LoadMoreContainer container);

}
