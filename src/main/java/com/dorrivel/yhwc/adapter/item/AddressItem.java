/*
 * Binds one Address to a list row and passes the row's edit, delete and default-address clicks to
 * a listener the host sets. `convert` keeps the bound Address in a field so that `onClick` reports
 * the item currently shown. The default checkbox writes its new state into the model before the
 * listener is told. The listener must be set before the first click.
 */
package com.dorrivel.yhwc.adapter.item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.user.Address;

public class AddressItem extends BaseRvAdapterItem<Address> {

    /**
     * Last item passed to `convert`; every click handler reads this, not the adapter data.
     */
    private Address listDateBean;
    @BindView(R.id.default_address)
    CheckBox defaultAddress;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.del)
    TextView del;

    private OnAddressOperatingListener listener;

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_address;
    }

    public interface OnAddressOperatingListener {

        void onEdit(Address address);

        void onDelete(Address address);

        void onSetDefaultAddress(Address address);

    }

    public void setOnAddressOperatingListener(OnAddressOperatingListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(Address listDateBean, int position) {
        this.listDateBean = listDateBean;
        name.setText(this.listDateBean.consignee);
        phone.setText(this.listDateBean.mobile);
        address.setText(String.valueOf(this.listDateBean.addressForName +" "+this.listDateBean.address));
        // Only the exact string "1" shows the box checked; any other value shows it unchecked.
        defaultAddress.setChecked(this.listDateBean.isDefault.equals("1"));
    }

    @OnClick({R.id.edit, R.id.del, R.id.default_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit:
                listener.onEdit(listDateBean);
                break;
            case R.id.del:
                listener.onDelete(listDateBean);
                break;
            case R.id.default_address:
                // The box has already toggled when the click arrives, so its new state is copied
                // into the model: checked gives "1", unchecked gives "0".
                listDateBean.isDefault = defaultAddress.isChecked() ? "1" : "0";
                listener.onSetDefaultAddress(listDateBean);
                break;
        }
    }
}
