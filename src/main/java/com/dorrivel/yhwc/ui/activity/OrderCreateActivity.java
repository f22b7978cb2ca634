/*
 * Hosts the order-creation flow in one container. init shows an OrderCreateFragment, and
 * navigateSelectAddress swaps in the address-select fragment on the back stack, so Back returns to
 * the order form. The toolbar's address-manager button opens AddressManagerActivity, and
 * updateTitle sets the toolbar text for any caller holding this activity.
 */
package com.dorrivel.yhwc.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.order.OrderAddressSelectFragment;
import com.dorrivel.yhwc.ui.fragment.order.OrderCreateFragment;

public class OrderCreateActivity extends BaseActivity {
    private static final String TAG = "OrderCreateActivity";
    public static final String BUY_CART_LIST = "buy_cart_list";
    public static final String SELECT_ADDRESS = "select_address";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.address_manager)
    TextView addressManager;

    private OrderCreateFragment orderCreateFragment;
    /**
     * Created on the first navigation and reused afterwards, so every later selection shows the
     * same fragment instance along with whatever state it kept.
     */
    private OrderAddressSelectFragment addressSelectFragment;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_order_create_n;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {

        orderCreateFragment = OrderCreateFragment.newInstance();
        replaceFragment(R.id.order_create_container, orderCreateFragment, "");
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.address_manager})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_manager://地址管理
                Intent intent = new Intent(mContext, AddressManagerActivity.class);
                startActivity(intent);
                break;
        }
    }

    public void updateTitle(String title) {
        toolbarTitle.setText(title);
    }

    public void navigateSelectAddress() {
        if (addressSelectFragment == null) {
            addressSelectFragment = OrderAddressSelectFragment.newInstance();
        }
        // Adding this step to the back stack makes Back pop back to the order-creation fragment
        // instead of finishing the activity.
        replaceFragmentAndAddBackStack(R.id.order_create_container, addressSelectFragment, "");
    }
}
