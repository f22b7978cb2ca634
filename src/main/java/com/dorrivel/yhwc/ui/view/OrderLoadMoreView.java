package com.dorrivel.yhwc.ui.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dorrivel.yhwc.R;

/**
 * Load-more footer of the order lists, on the same layout as adapter.CustomLoadMoreView.
 */
public class OrderLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.custom_load_more_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.item_load;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.item_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.item_finish;
    }
}
