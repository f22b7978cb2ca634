/*
 * Row that shows a dictionary entry's name in the shared choose layout. The name view comes from
 * its @BindView annotation, and bindViews does nothing.
 */
package com.dorrivel.yhwc.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.bean.DictionaryBean;

/**
 * 其他字典项
 */
public class DictionaryItem implements AdapterItem<DictionaryBean.ListDateBean> {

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
    public void handleData(DictionaryBean.ListDateBean listDateBean, int position) {

        name.setText(listDateBean.name);

    }

}
