/*
 * Hosts the product-management screen: it gives SimpleToolbarContainerActivity a fixed toolbar
 * title and a new ShopMyProductFragment to show. Fetching the title also sets the toolbar colour
 * as a side effect.
 */
package com.dorrivel.yhwc.ui.activity.shop;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.SimpleToolbarContainerActivity;
import com.dorrivel.yhwc.ui.fragment.shop.ShopMyProductFragment;

public class ShopMyProductActivity extends SimpleToolbarContainerActivity {

    @Override
    @NonNull
    protected String getToolbarTitle() {
        // The colour is set here because this is the hook the base class calls while building its
        // toolbar.
        setToolbarColor(ContextCompat.getColor(this, R.color.app_secondary));
        return "商品管理";
    }

    @NonNull
    @Override
    public Fragment newFragmentInstance() {
        return ShopMyProductFragment.newInstance();
    }
}
