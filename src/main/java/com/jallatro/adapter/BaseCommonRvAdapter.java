package com.jallatro.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallatro.adapter.holder.HeaderViewHolder;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.jallatro.adapter.item.loadmore.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list that it shares with its caller (changes to getData() show after
 * a notify). Rows are laid out as: data rows, or the empty view while the data is empty; then the
 * footers; then the load-more footer while load-more is enabled, a listener is set and there is
 * data. A load ends with loadMoreFinish, or anew with setLoadMoreEnable.
 */
public abstract class BaseCommonRvAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EMPTY = -1;
    private static final int TYPE_LOAD_MORE = -2;
    // footer i has the view type TYPE_FOOTER - i
    private static final int TYPE_FOOTER = -100;

    private List<T> data;
    private final Helper helper = new Helper();

    public BaseCommonRvAdapter(List<T> data) {
        this.data = data;
    }

    /**
     * Called once per created holder, so every row gets its own item.
     */
    protected abstract RvConvertViewHolder.AdapterItem<T> onCreateAdapterItem(int viewType);

    public Helper getHelper() {
        return helper;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = data.size() + helper.footers.size();
        if (data.isEmpty()) {
            return helper.showEmpty() ? count + 1 : count;
        }
        return helper.showLoadMore() ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < data.size()) {
            return 0;
        }
        int index = position - data.size();
        if (data.isEmpty() && helper.showEmpty()) {
            if (index == 0) {
                return TYPE_EMPTY;
            }
            index--;
        }
        return index < helper.footers.size() ? TYPE_FOOTER - index : TYPE_LOAD_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new HeaderViewHolder(detach(helper.emptyView));
        }
        if (viewType == TYPE_LOAD_MORE) {
            return new HeaderViewHolder(detach(helper.getLoadMoreView(parent)));
        }
        if (viewType <= TYPE_FOOTER) {
            return new HeaderViewHolder(detach(helper.footers.get(TYPE_FOOTER - viewType)));
        }
        RvConvertViewHolder holder = new RvConvertViewHolder(parent, onCreateAdapterItem(viewType));
        holder.getItem().bind(this);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RvConvertViewHolder) {
            ((RvConvertViewHolder) holder).getItem().convert(data.get(position), position);
        }
    }

    /**
     * The next page is asked for when the user scrolls the list to its end (or taps the footer), not
     * when the footer is laid out: a first page that fits on the screen asks for nothing more.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(helper.scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(helper.scrollListener);
    }

    /**
     * A footer or empty view can be handed to a new holder only once it has left its old parent.
     */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    /**
     * Load-more, footer and empty-view settings of this adapter.
     */
    public class Helper {
        private final List<View> footers = new ArrayList<>();
        private View emptyView;
        private boolean emptyEnable = true;
        private boolean loadMoreEnable = true;
        private OnLoadMoreListener onLoadMoreListener;
        private View loadMoreView;
        private boolean loading;
        private boolean hasMore = true;
        private boolean emptyResult;
        private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1) && loadMoreView != null) {
                    loadMore();
                }
            }
        };

        /**
         * Enabling also re-arms paging, e.g. after a refresh back to the first page.
         */
        public void setLoadMoreEnable(boolean enable) {
            loadMoreEnable = enable;
            loading = false;
            hasMore = true;
            emptyResult = false;
            showLoadState();
            notifyDataSetChanged();
        }

        public void setOnLoadMoreListener(OnLoadMoreListener listener) {
            onLoadMoreListener = listener;
            notifyDataSetChanged();
        }

        /**
         * Ends a load: emptyResult tells that the page came back empty, hasMore that a further page
         * may follow.
         */
        public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
            loading = false;
            this.hasMore = hasMore;
            this.emptyResult = emptyResult;
            showLoadState();
        }

        public void addFooterView(View view) {
            footers.add(view);
            notifyDataSetChanged();
        }

        public void setEmptyView(View view) {
            emptyView = view;
            notifyDataSetChanged();
        }

        public void setEmptyEnable(boolean enable) {
            emptyEnable = enable;
            notifyDataSetChanged();
        }

        private boolean showEmpty() {
            return emptyEnable && emptyView != null;
        }

        private boolean showLoadMore() {
            return loadMoreEnable && onLoadMoreListener != null;
        }

        private View getLoadMoreView(ViewGroup parent) {
            if (loadMoreView == null) {
                loadMoreView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.load_more_default_footer, parent, false);
                // after a finished page the footer offers a tap to load the next one
                loadMoreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadMore();
                    }
                });
                showLoadState();
            }
            return loadMoreView;
        }

        private void loadMore() {
            if (loading || !hasMore || !showLoadMore()) {
                return;
            }
            loading = true;
            showLoadState();
            // posted, because a scroll callback may run while the RecyclerView lays out
            loadMoreView.post(new Runnable() {
                @Override
                public void run() {
                    if (loading && onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            });
        }

        private void showLoadState() {
            if (loadMoreView == null) {
                return;
            }
            loadMoreView.findViewById(R.id.load_more_default_footer_progress_bar)
                    .setVisibility(loading ? View.VISIBLE : View.GONE);
            int text;
            if (loading) {
                text = R.string.load_more_loading;
            } else if (hasMore) {
                text = R.string.load_more_click_to_load_more;
            } else {
                text = emptyResult ? R.string.load_more_loaded_empty : R.string.load_more_loaded_no_more;
            }
            ((TextView) loadMoreView.findViewById(R.id.load_more_default_footer_text_view)).setText(text);
        }
    }
}
