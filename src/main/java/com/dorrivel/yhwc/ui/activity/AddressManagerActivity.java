/*
 * Hosts address management in one container, with the list fragment placed first and the edit
 * fragment pushed on top of it.
 */
package com.dorrivel.yhwc.ui.activity;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.bean.AddressList;
import com.dorrivel.yhwc.ui.fragment.addressManager.AddressEditFragment;
import com.dorrivel.yhwc.ui.fragment.addressManager.AddressListFragment;
import com.dorrivel.yhwc.util.GsonUtil;

public class AddressManagerActivity extends BaseActivity{
    private final static String TAG="AddressManagerActivity";
    @Override
    public int getLayoutRes() {
        return R.layout.activity_address_manager;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        // The list is added without a back-stack entry, so it is the root, and pressing back from
        // it leaves the activity.
        replaceFragment(R.id.address_manager_container, AddressListFragment.newInstance(), "AddressListFragment");
    }

    @Override
    protected void initEvent() {

    }

    //跳转至地址编辑页面
    public void navigateAddressEditFragment(AddressList.ListDateBean listDateBean){
        // The chosen address is serialized to JSON with GsonUtil and handed over as a string.
        // Adding to the back stack means back returns to the list.
        replaceFragmentAndAddBackStack(R.id.address_manager_container, AddressEditFragment.newInstance(GsonUtil.toJson(listDateBean)),"AddressEditFragment");
    }

}
