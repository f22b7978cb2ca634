/*
 * Shows one label and value pair. The label is the string resource id passed in as the item, and
 * the value comes from the shared descs list at the row's position.
 */
package com.dorrivel.yhwc.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;

import java.util.List;

/**
 * Description：报价详情
 */
public class OfferTitleItem implements AdapterItem<Integer> {

    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.title)
    TextView title;
    /**
     * Held by reference, so changes the owning item makes to this list appear on the next bind.
     */
    private List<String> descs;

    public OfferTitleItem(List<String> descs) {
        this.descs = descs;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_offer_title;
    }

    @Override
    public void bindViews(View root) {

    }

    @Override
    public void handleData(Integer integer, int position) {
        // setText(int) treats integer as a string resource id, not as a number to print.
        title.setText(integer);
        // position must be below descs.size(), or get throws IndexOutOfBoundsException.
        desc.setText(descs.get(position));
    }
}
