package com.jallatro.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jallatro.adapter.BaseAdapterItem;
import com.jallatro.adapter.BaseCommonRvAdapter;

/**
 * ViewHolder of one data row. Each holder owns its own AdapterItem, which creates the row view and
 * binds the data to it.
 */
public class RvConvertViewHolder extends RecyclerView.ViewHolder {
    private final AdapterItem item;

    public RvConvertViewHolder(ViewGroup parent, AdapterItem item) {
        super(item.onCreateView(parent));
        this.item = item;
        item.attach(this);
    }

    public AdapterItem getItem() {
        return item;
    }

    /**
     * One row type: creates its view, is attached to its holder and bound to its adapter once, then
     * converts each data element shown in the row.
     */
    public interface AdapterItem<T> extends BaseAdapterItem {
        void bind(BaseCommonRvAdapter<T> adapter);

        void convert(T data, int position);
    }
}
