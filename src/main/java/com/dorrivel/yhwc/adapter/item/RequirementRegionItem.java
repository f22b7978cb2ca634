/*
 * Binds a region entry to a single-line choice row and shows only its region name.
 */
package com.dorrivel.yhwc.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.bean.Region;

public class RequirementRegionItem implements AdapterItem<Region.ListDateBean> {
    @BindView(R.id.name)
    TextView name;

    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_choose;
    }

    @Override
    public void bindViews(View root) {

    }

    @Override
    public void handleData(Region.ListDateBean listDateBean, int position) {
        // Only the name is shown; this row sets no click listener and ignores position.
        name.setText(listDateBean.getRegionName());
    }
}
