/*
 * Base adapter that keeps the LoadMoreView passed to setLoadMoreView. When the footer's view
 * holder is created, it writes any non-empty texts from a CustomLoadMoreView into the footer's
 * loading, fail and end TextViews. Subclasses only implement convert.
 */
package com.dorrivel.yhwc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.List;

public abstract class CustomQuickAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    /**
     * Set only by setLoadMoreView; onCreateViewHolder reads it to find the custom texts.
     */
    private LoadMoreView customLoadingView;

    public CustomQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public CustomQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    public CustomQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH vh = super.onCreateViewHolder(parent, viewType);
        // Only the load-more footer is touched, and only after a CustomLoadMoreView has been set.
        // Every other view type is returned unchanged.
        if (viewType == LOADING_VIEW && customLoadingView != null) {
            if (customLoadingView instanceof CustomLoadMoreView) {
                CustomLoadMoreView loadMoreView = (CustomLoadMoreView) customLoadingView;
                if (!TextUtils.isEmpty(loadMoreView.getFailText())) {
                    // The casts assume the fail, end and loading ids in the footer layout are
                    // TextViews.
                    TextView tv = (TextView) vh.getView(loadMoreView.getLoadFailViewId());
                    tv.setText(loadMoreView.getFailText());
                }

                if (!TextUtils.isEmpty(loadMoreView.getEndText())) {
                    TextView tv = (TextView) vh.getView(loadMoreView.getLoadEndViewId());
                    tv.setText(loadMoreView.getEndText());
                }

                if (!TextUtils.isEmpty(loadMoreView.getLoadText())) {
                    TextView tv = (TextView) vh.getView(loadMoreView.getLoadingViewId());
                    tv.setText(loadMoreView.getLoadText());
                }
            }
        }
        return vh;
    }

    @Override
    public void setLoadMoreView(LoadMoreView loadingView) {
        this.customLoadingView = loadingView;
        // The field is stored before super is called. The texts are applied only when a footer
        // holder is created, so a holder created earlier keeps its previous texts.
        super.setLoadMoreView(loadingView);
    }

    /**
     * Returns the context of the row's own view, for subclasses that have a holder but need a
     * Context.
     */
    protected Context getContext(BaseViewHolder helper) {
        return helper.itemView.getContext();
    }
}
