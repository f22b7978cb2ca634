/*
 * Shows one Region as a single line of text in a choice list, setting the bound name view to
 * regionName each time the row is bound.
 */
package com.dorrivel.yhwc.adapter.item;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.system.Region;

public class RegionItem extends BaseRvAdapterItem<Region> {

    @BindView(R.id.name)
    TextView name;

    @Override
    public void convert(Region data, int position) {
        name.setText(data.regionName);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_choose;
    }

}
