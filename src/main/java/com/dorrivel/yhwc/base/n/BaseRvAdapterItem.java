/*
 * Inflates the subclass layout against the parent without attaching it, and when given the view
 * holder keeps it and binds ButterKnife fields to its item view, so subclasses supply only a
 * layout and annotated views.
 */
package com.dorrivel.yhwc.base.n;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jallatro.adapter.RvConvertViewHolder;

/**
 * 通过 ButterKnife 绑定视图的 AdapterItem
 */
public abstract class BaseRvAdapterItem<T> implements RvConvertViewHolder.AdapterItem<T> {

    protected RecyclerView.ViewHolder holder;

    @Override
    public void initViewHolder(RecyclerView.ViewHolder holder) {
        this.holder = holder;
        ButterKnife.bind(this, holder.itemView);
    }

    @Override
    @NonNull
    public View onCreateView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false leaves attaching to the RecyclerView, which adds item views itself.
        return inflater.inflate(getLayoutRes(), parent, false);
    }

    @LayoutRes
    protected abstract int getLayoutRes();

}
