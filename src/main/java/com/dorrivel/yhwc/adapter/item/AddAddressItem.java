/*
 * Row that shows only the fixed add-address layout. It binds no views and ignores whatever item
 * handleData receives.
 */
package com.dorrivel.yhwc.adapter.item;

import android.view.View;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;

public class AddAddressItem implements AdapterItem {

    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_add_address;
    }

    @Override
    public void bindViews(View root) {

    }

    @Override
    public void handleData(Object o, int position) {

    }

}
