/*
 * Adapter item base that wraps the holder's item view in a ViewHelper and forwards convert to a
 * subclass overload that receives it.
 */
package com.jallatro.adapter.item;

import android.support.v7.widget.RecyclerView;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.jallatro.adapter.util.ViewHelper;

/**
 * item基类
 */
public abstract class ViewHelperAdapterItem<T> implements RvConvertViewHolder.AdapterItem<T> {
    protected RvConvertViewHolder holder;
    protected BaseCommonRvAdapter<T> adapter;
    private ViewHelper helper;

    @Override
    public void attach(RecyclerView.ViewHolder holder) {
        // attach must run before convert, which reads helper. The holder must be an
        // RvConvertViewHolder or the cast throws.
        helper = new ViewHelper(holder.itemView);
        this.holder = (RvConvertViewHolder) holder;
    }

    @Override
    public void bind(BaseCommonRvAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void convert(T data, int position) {
        convert(helper, data, position);
    }

    //需要实现的方法
    public abstract void convert(ViewHelper helper, T data, int position);
}
