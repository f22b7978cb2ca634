/*
 * Base for RecyclerView item renderers: attach captures the holder and its context and binds
 * ButterKnife views, bind stores the owning adapter, and onCreateView inflates the subclass's
 * layout.
 */
package com.dorrivel.yhwc.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;

public abstract class BaseRvAdapterItem<T> implements RvConvertViewHolder.AdapterItem<T> {

    private Context context;

    protected BaseCommonRvAdapter<T> adapter;
    protected RecyclerView.ViewHolder holder;

    @Override
    public void attach(RecyclerView.ViewHolder holder) {
        this.holder = holder;
        context = holder.itemView.getContext();
        // Binds the subclass's annotated view fields against itemView, so they stay null until
        // attach runs.
        ButterKnife.bind(this, holder.itemView);
    }

    @Override
    public void bind(BaseCommonRvAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @NonNull
    @Override
    public View onCreateView(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the view itself, while the parent still
        // supplies the layout params.
        return LayoutInflater.from(parent.getContext())
                .inflate(getLayoutRes(), parent, false);
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    public Context getContext() {
        return context;
    }
}
