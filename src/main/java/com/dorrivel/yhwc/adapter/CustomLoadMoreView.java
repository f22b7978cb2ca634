/*
 * Describes the load-more footer layout and the ids of its loading, fail and end views. It also
 * carries optional texts that CustomQuickAdapter writes into those views when it creates the
 * footer.
 */
package com.dorrivel.yhwc.adapter;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dorrivel.yhwc.R;

public class CustomLoadMoreView extends LoadMoreView {
    /**
     * All three texts stay null with the no-argument constructor. CustomQuickAdapter skips any
     * empty text, so the layout's own wording remains.
     */
    private String loadText;
    private String endText;
    private String failText;

    public CustomLoadMoreView() {
    }

    public CustomLoadMoreView(String loadText, String endText, String failText) {
        this.loadText = loadText;
        this.endText = endText;
        this.failText = failText;
    }

    public String getLoadText() {
        return loadText;
    }

    public String  getFailText() {
        return failText;
    }

    public String getEndText() {
        return endText;
    }

    public void setFailText(String failText) {
        this.failText = failText;
    }

    public void setEndText(String endText) {
        this.endText = endText;
    }

    public void setLoadText(String loadText) {
        this.loadText = loadText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_load_more_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.item_finish;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.item_fail;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.item_load;
    }
}
