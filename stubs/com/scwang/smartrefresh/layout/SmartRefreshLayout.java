/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, "Loadmore" spelling): a layout
 * around one content view. Pulling the content down at its top starts a refresh, pulling it up at
 * its bottom (or scrolling a list to its end) starts a load-more; a spinner shows until the code
 * calls finishRefresh() or finishLoadmore().
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * Plain progress spinners take the place of the library's default animated header and footer.
     */
    private final ProgressBar header;
    private final ProgressBar footer;
    private final int indicatorSize;
    private final int touchSlop;

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean enableLoadmore;
    private boolean manualLoadmore;

    private float downY;
    private boolean dragging;
    private boolean pullingDown;
    private int offset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorSize = (int) (48 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new ProgressBar(context);
        footer = new ProgressBar(context);
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        addView(header);
        addView(footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        if (!manualLoadmore) {
            enableLoadmore = listener != null;
        }
    }

    public void setEnableLoadmore(boolean enable) {
        manualLoadmore = true;
        enableLoadmore = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Shows the refresh spinner and calls the refresh listener, unless a refresh or load is running. */
    public boolean autoRefresh() {
        // Here the spinner jumps into place and the listener runs before this returns; the library
        // animates the header open first.
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        moveTo(indicatorSize);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    private void startLoadmore() {
        loading = true;
        moveTo(-indicatorSize);
        loadmoreListener.onLoadmore(this);
    }

    @Override
    public void finishRefresh() {
        // The spinner vanishes at once here, while the library animates the header closed.
        if (refreshing) {
            refreshing = false;
            moveTo(0);
        }
    }

    public void finishLoadmore() {
        if (loading) {
            loading = false;
            moveTo(0);
        }
    }

    private boolean canLoadmore() {
        return enableLoadmore && loadmoreListener != null && !refreshing && !loading;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /** The first scrolling view in the content, or the content itself. */
    private View scrollTarget() {
        View content = content();
        ArrayDeque<View> queue = new ArrayDeque<>();
        if (content != null) {
            queue.add(content);
        }
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof NestedScrollView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    queue.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return content;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A list scrolled to its end loads more without a pull.
        View target = scrollTarget();
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (dy > 0 && !view.canScrollVertically(1) && canLoadmore()) {
                        startLoadmore();
                    }
                }
            });
        } else if (target instanceof NestedScrollView) {
            ((NestedScrollView) target).setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                    (view, x, y, oldX, oldY) -> {
                        if (y > oldY && !view.canScrollVertically(1) && canLoadmore()) {
                            startLoadmore();
                        }
                    });
        }
    }

    private boolean canStartDrag(float dy) {
        if (!isEnabled() || refreshing || loading) {
            return false;
        }
        View target = scrollTarget();
        if (target == null) {
            return false;
        }
        if (dy > touchSlop) {
            pullingDown = true;
            return refreshListener != null && !target.canScrollVertically(-1);
        }
        if (dy < -touchSlop) {
            pullingDown = false;
            return canLoadmore() && !target.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = canStartDrag(event.getY() - downY);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = canStartDrag(event.getY() - downY);
                }
                if (dragging) {
                    // Half the finger's travel, at most two spinner heights, only in the pull's direction.
                    int move = (int) ((event.getY() - downY) / 2);
                    move = pullingDown ? Math.max(0, move) : Math.min(0, move);
                    moveTo(Math.max(-2 * indicatorSize, Math.min(2 * indicatorSize, move)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= indicatorSize) {
                        autoRefresh();
                    } else if (offset <= -indicatorSize) {
                        startLoadmore();
                    } else {
                        moveTo(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * This jumps straight to the offset, both on release and on finish; the library animates such
     * moves.
     */
    private void moveTo(int offset) {
        this.offset = offset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        header.setTranslationY(offset);
        footer.setTranslationY(offset);
        header.setVisibility(offset > 0 ? VISIBLE : GONE);
        footer.setVisibility(offset < 0 ? VISIBLE : GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        int spec = MeasureSpec.makeMeasureSpec(indicatorSize, MeasureSpec.EXACTLY);
        header.measure(spec, spec);
        footer.measure(spec, spec);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + content.getMeasuredWidth(),
                    getPaddingTop() + content.getMeasuredHeight());
        }
        // The spinners wait just outside the top and bottom edges and move in with the content.
        int left = (getWidth() - indicatorSize) / 2;
        header.layout(left, -indicatorSize, left + indicatorSize, 0);
        footer.layout(left, getHeight(), left + indicatorSize, getHeight() + indicatorSize);
    }
}
