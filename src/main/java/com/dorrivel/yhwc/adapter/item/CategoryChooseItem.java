/*
 * Row that shows a category's name in the shared choose layout. The name view comes from its
 * @BindView annotation, and bindViews does nothing.
 */
package com.dorrivel.yhwc.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.bean.CategoryIdBean;

public class CategoryChooseItem implements AdapterItem<CategoryIdBean> {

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
    public void handleData(CategoryIdBean categoryIdBean, int position) {

        name.setText(categoryIdBean.name);

    }

}
