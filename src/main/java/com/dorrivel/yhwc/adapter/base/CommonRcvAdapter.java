/*
 * Adapts a list of T to RecyclerView rows by turning each item's getItemType key into a small int
 * view type, and each view type into an AdapterItem from createItem. getItemViewType records the
 * key, onCreateViewHolder looks it up to build the item and its view, and onBindViewHolder hands
 * the item the converted data and the position. The types list links these steps, so a key must
 * have passed through getItemViewType before a holder of that type is created, which is the order
 * RecyclerView uses.
 */
package com.dorrivel.yhwc.adapter.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dorrivel.yhwc.adapter.util.IAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list shared with its caller. Each row type (getItemType) gets its own
 * AdapterItem per holder; the item's views are bound with ButterKnife before bindViews.
 */
public abstract class CommonRcvAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IAdapter<T> {

    private List<T> data;
    /**
     * Keys seen so far, in first-seen order. A key's index is its view type, and keys are never
     * removed, so the types stay the same across setData calls.
     */
    private final List<Object> types = new ArrayList<>();

    public CommonRcvAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public void setData(@NonNull List<T> data) {
        this.data = data;
    }

    @Override
    public List<T> getData() {
        return data;
    }

    @Override
    public Object getItemType(T t) {
        return "";
    }

    @NonNull
    @Override
    public Object getConvertedData(T t, Object itemType) {
        return t;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: keys "a", "b", "a" give view types 0, 1, 0, and the default key "" gives every
        // row type 0.
        Object type = getItemType(data.get(position));
        if (!types.contains(type)) {
            types.add(type);
        }
        return types.indexOf(type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterItem item = createItem(types.get(viewType));
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        ButterKnife.bind(item, view);
        item.bindViews(view);
        return new ItemHolder(view, item);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item type is computed again here so that getConvertedData can reshape the data for
        // each row type.
        T t = data.get(position);
        ((ItemHolder) holder).item.handleData(getConvertedData(t, getItemType(t)), position);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final AdapterItem item;

        ItemHolder(View itemView, AdapterItem item) {
            super(itemView);
            this.item = item;
        }
    }
}
