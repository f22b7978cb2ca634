/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): the default load-more footer,
 * built in code since the stand-in ships no layouts.
 */
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class SimpleLoadMoreView extends LoadMoreView {

    private static final int LOADING = 1;
    private static final int FAIL = 2;
    private static final int END = 3;

    @Override
    public int getLayoutId() {
        // This returns 0, whereas the library's default footer names a layout resource of its own.
        // Here createView builds the footer in code, so this id is never inflated.
        return 0;
    }

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(text(context, LOADING, "正在加载..."));
        root.addView(text(context, FAIL, "加载失败，点击重试"));
        root.addView(text(context, END, "没有更多数据了"));
        return root;
    }

    private static TextView text(Context context, int id, String text) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setId(id);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getLoadingViewId() {
        return LOADING;
    }

    @Override
    protected int getLoadFailViewId() {
        return FAIL;
    }

    @Override
    protected int getLoadEndViewId() {
        return END;
    }
}
