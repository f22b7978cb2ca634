/*
 * Adds one footer row after the data and tracks the load state in five fields: loading, error,
 * first page, has more and empty. Together they decide both the footer text and which
 * LoadMoreUIHandler callback runs. Binding the footer (while auto-loading with no error) or
 * tapping it calls loadMore, which sets loading and calls the LoadMoreHandler. The caller then
 * reports with loadMoreFinish or loadMoreError, and both refresh the footer through showState.
 */
package com.dorrivel.yhwc.adapter.loadmore.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.CommonRcvAdapter;

import java.util.List;

/**
 * CommonRcvAdapter with a load-more footer as its last row. Reaching the footer (or tapping it)
 * asks the LoadMoreHandler for the next page while more may follow; the caller ends each load with
 * loadMoreFinish or loadMoreError.
 */
public abstract class CommonRcvLoadMoreAdapter<T> extends CommonRcvAdapter<T> implements LoadMoreContainer {

    /**
     * Negative, so it can't clash with the base adapter's view types, which are indexes counted
     * from 0.
     */
    private static final int TYPE_FOOTER = -1;

    private final RecyclerView recyclerView;
    private View footer;
    private LoadMoreUIHandler uiHandler;
    private LoadMoreHandler loadMoreHandler;
    private boolean showLoadingForFirstPage;
    private boolean autoLoadMore = true;
    private boolean loading;
    private boolean firstPage = true;
    private boolean hasMore = true;
    private boolean empty;
    private String error;

    public CommonRcvLoadMoreAdapter(List<T> data, RecyclerView recyclerView) {
        super(data);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still shows the footer at position 0.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the data size is the footer; with 3 items, positions 0 to 2 are
        // data and 3 is the footer.
        return position == getData().size() ? TYPE_FOOTER : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return super.onCreateViewHolder(parent, viewType);
        }
        // One footer view is kept for the adapter's life and reused on each create. A view passed
        // to setLoadMoreView before this point takes the place of the default layout.
        if (footer == null) {
            footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_default_footer, parent, false);
        }
        // A reused footer may still sit in its previous parent, and a view that has a parent can't
        // be added again.
        if (footer.getParent() instanceof ViewGroup) {
            ((ViewGroup) footer.getParent()).removeView(footer);
        }
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping clears the error, so loadMore runs now and auto-loading resumes on later
                // binds.
                error = null;
                loadMore();
            }
        });
        showState();
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            super.onBindViewHolder(holder, position);
        } else if (autoLoadMore && error == null) {
            // posted, because the footer is bound while the RecyclerView lays out
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    loadMore();
                }
            });
        }
    }

    private void loadMore() {
        // Stops a second request while one is running, after the last page, or when no handler is
        // set.
        if (loading || !hasMore || loadMoreHandler == null) {
            return;
        }
        loading = true;
        showState();
        loadMoreHandler.onLoadMore(this);
    }

    private void showState() {
        if (uiHandler != null) {
            if (loading) {
                uiHandler.onLoading(this);
            } else if (error != null) {
                // The code passed to loadMoreError is not stored, so 0 is reported here.
                uiHandler.onLoadError(this, 0, error);
            } else if (firstPage) {
                uiHandler.onWaitToLoadMore(this);
            } else {
                uiHandler.onLoadFinish(this, empty, hasMore);
            }
        }
        // The uiHandler is told the state even before the footer exists; the footer view itself is
        // updated only once it has been created.
        if (footer == null) {
            return;
        }
        // Before the first page arrives, showLoadingForFirstPage makes the footer look busy unless
        // an error is showing.
        boolean busy = loading || (firstPage && showLoadingForFirstPage && error == null);
        footer.findViewById(R.id.load_more_default_footer_progress_bar).setVisibility(busy ? View.VISIBLE : View.GONE);
        TextView text = footer.findViewById(R.id.load_more_default_footer_text_view);
        if (busy) {
            text.setText(R.string.load_more_loading);
        } else if (error != null) {
            text.setText(R.string.load_more_error);
        } else if (hasMore) {
            text.setText(R.string.load_more_click_to_load_more);
        } else {
            // After the last page, the text tells an empty result apart from a finished list.
            text.setText(empty ? R.string.load_more_loaded_empty : R.string.load_more_loaded_no_more);
        }
    }

    @Override
    public void setLoadMoreView(View view) {
        footer = view;
    }

    @Override
    public void setLoadMoreUIHandler(LoadMoreUIHandler uiHandler) {
        this.uiHandler = uiHandler;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler loadMoreHandler) {
        this.loadMoreHandler = loadMoreHandler;
    }

    @Override
    public void setShowLoadingForFirstPage(boolean showLoading) {
        showLoadingForFirstPage = showLoading;
        showState();
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loading = false;
        firstPage = false;
        error = null;
        empty = emptyResult;
        this.hasMore = hasMore;
        showState();
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        loading = false;
        // A null message becomes "", so error stays non-null and the error state still holds.
        error = errorMessage == null ? "" : errorMessage;
        showState();
    }
}
