package com.jallatro.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * item基类
 */
public interface BaseAdapterItem {
    //创建itemView
    @NonNull
    View onCreateView(ViewGroup parent);
    //添加ViewHolder
    void attach(RecyclerView.ViewHolder holder);
}
