/*
 * Shows one delivery address in the address picker and marks the currently selected one. The
 * selection travels as JSON in the select_address extra of the current activity's intent.
 * handleData reads it to choose the row background, and a tap writes the tapped bean back there
 * before popping the fragment back stack. bindViews must run first, because handleData uses the
 * stored root view.
 */
package com.dorrivel.yhwc.adapter.item;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.bean.AddressList;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.GsonUtil;

public class OrderAddressItem implements AdapterItem<AddressList.ListDateBean> {

    @BindView(R.id.or_add_name)
    TextView orAddName;
    @BindView(R.id.or_add_phone)
    TextView orAddPhone;
    @BindView(R.id.or_add_address)
    TextView orAddAddress;
    private View view;

    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_order_address_item;
    }

    @Override
    public void bindViews(View root) {
        view = root;
    }

    @Override
    public void handleData(final AddressList.ListDateBean bean, int position) {
        // Captured at bind time, so the click later writes to this same activity.
        final Activity activity = ActivityManager.getInstance().currentActivity();
        // The match uses ListDateBean.equals against the deserialized selection. When no selection
        // is parsed, the background is not touched.
        AddressList.ListDateBean selectBean = GsonUtil.fromJson(activity.getIntent().getStringExtra("select_address"), AddressList.ListDateBean.class);
        if (selectBean != null) {
            if (selectBean.equals(bean)) {
                view.setBackgroundResource(R.drawable.address_yes);
            } else {
                view.setBackgroundColor(Color.WHITE);
            }
        }


        orAddName.setText(bean.consignee);
        orAddPhone.setText(bean.phone);
        orAddAddress.setText(bean.addressForName);

        // Store the chosen address in the current activity's intent and go back
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra is written before the pop. The cast that follows needs the activity to
                // be a BaseActivity, or it throws ClassCastException.
                activity.getIntent().putExtra("select_address", GsonUtil.toJson(bean));
                ((BaseActivity) activity).popFragmentBackStack();
            }
        });

    }
}
