/*
 * Row that shows a brand's name in the shared choose layout. The name field is filled through its
 * @BindView annotation rather than in bindViews, which does nothing, so binding must happen before
 * handleData.
 */
package com.dorrivel.yhwc.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.bean.BrandBean;

/**
 * 品牌
 */
public class BrandItem implements AdapterItem<BrandBean> {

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
    public void handleData(BrandBean brandBean, int position) {
        name.setText(brandBean.brandName);

    }

}
