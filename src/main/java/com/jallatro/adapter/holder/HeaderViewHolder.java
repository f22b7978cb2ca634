/*
 * RecyclerView holder that only wraps a given item view, plus a nested IHolder interface for
 * adding views.
 */
package com.jallatro.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder基类
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder{

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }

    public interface IHolder {
        void add(View view);
    }
}
