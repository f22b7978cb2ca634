/*
 * Address management screen using activity_address_manager. Its init hands a new
 * AddressListFragment to FragmentUtils for R.id.container, and initEvent wires nothing.
 */
package com.dorrivel.yhwc.ui.activity.address;

import android.os.Bundle;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.address.AddressListFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

public class AddressManagerActivity extends BaseActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), AddressListFragment.newInstance());
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_address_manager;
    }

}
