/*
 * Lists the user's saved shipping addresses and lets each one be set as default, edited or
 * deleted, with an add entry both in the layout and as a list footer. getAddressInfo fetches the
 * list from UserService. On each success it builds a fresh adapter whose items pass their actions
 * back to setDefaultAddress, deleteAddress or the edit screen. The list is fetched in initData and
 * again in every onResume. Adding and editing replace this fragment in the container with
 * AddressEditFragment and pass the address as JSON.
 */
package com.dorrivel.yhwc.ui.fragment.address;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.AddressItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.params.user.UpdateDefaultAddressParams;
import com.dorrivel.yhwc.data.model.response.user.Address;
import com.dorrivel.yhwc.data.model.response.user.AddressId;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.util.FragmentUtils;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    private BaseCommonRvAdapter adapter;
    private UserService userService;
    /**
     * Filled from the latest fetch; setDefaultAddress walks it to clear the other defaults.
     */
    private List<Address> addressList;

    public static AddressListFragment newInstance() {
        Bundle bundle = new Bundle();
        AddressListFragment fragment = new AddressListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        userService = RetrofitUtil.create(UserService.class);
        setLazyLoad(false);
    }

    @Override
    public void initData() {
        super.initData();
        getAddressInfo();
    }

    @OnClick(R.id.add_address)
    public void onClick() {
        // A fresh Address is serialised as the argument; the edit screen treats it as new only
        // when that JSON is "{}" or cannot be decoded into an address.
        FragmentUtils.replaceFragmentToActivity(R.id.container,getFragmentManager(),AddressEditFragment.newInstance(GsonUtil.toJson(new Address())),"");
    }

    private void getAddressInfo() {
        userService.getAddress()
                .compose(new HttpResultTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ListData<Address>>(getContext()) {
                    @Override
                    public void success(ListData<Address> data) {
                        // Each success replaces both the list and the adapter, so the footer is
                        // added to the new adapter rather than stacking on the old one.
                        addressList = new ArrayList<>();
                        addressList.addAll(data.list);
                        // Exactly one of the empty placeholder and the list is shown, chosen by
                        // whether the fetched list is empty.
                        noData.setVisibility(addressList.size() == 0 ? View.VISIBLE : View.GONE);
                        recyclerView.setVisibility(addressList.size() == 0 ? View.GONE : View.VISIBLE);
                        adapter = new BaseCommonRvAdapter<Address>(addressList) {
                            @Override
                            protected RvConvertViewHolder.AdapterItem<Address> onCreateAdapterItem(int itemType) {
                                AddressItem addressItem = new AddressItem();
                                // Each item created gets a listener that routes its three actions
                                // back to this fragment.
                                addressItem.setOnAddressOperatingListener(new AddressItem.OnAddressOperatingListener() {
                                    @Override
                                    public void onSetDefaultAddress(Address address) {
                                        setDefaultAddress(address);
                                    }

                                    @Override
                                    public void onEdit(Address address) {
                                        FragmentUtils.replaceFragmentToActivity(R.id.container,AddressListFragment.this.getFragmentManager(),AddressEditFragment.newInstance(GsonUtil.toJson(address)),"");
                                    }

                                    @Override
                                    public void onDelete(Address address) {
                                        deleteAddress(address);
                                    }
                                });
                                return addressItem;
                            }
                        };
                        // The footer repeats the add-address entry after the last address, and its
                        // click goes through the same onClick as the layout button.
                        View footView = LayoutInflater.from(AddressListFragment.this.getContext()).inflate(R.layout.rv_item_add_address, null);
                        TextView tv = (TextView) footView.findViewById(R.id.add_address);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AddressListFragment.this.onClick();
                            }
                        });
                        adapter.getHelper().addFooterView(footView);
                        // Load-more is switched off, since the whole list comes from a single
                        // request.
                        adapter.getHelper().setLoadMoreEnable(false);
                        recyclerView.setAdapter(adapter);
                    }

                    // A failed load leaves the previous list and visibility as they were and shows
                    // the error message.
                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(AddressListFragment.this.getContext(), e.getErrorMessage());
                    }
                });
    }


    private void setDefaultAddress(final Address listDateBean) {
        // Sends the chosen address's id together with its isDefault value as it currently stands
        // on the item.
        userService.updateDefaultAddress(GsonUtil.toJson(new UpdateDefaultAddressParams(listDateBean.id, listDateBean.isDefault)))
                .compose(new HttpResultTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String s) {
                        // Once the server accepts, every other address is set to "0" locally while
                        // the chosen one's flag is left as it is, and the list redraws without
                        // fetching again.
                        for (Address address : addressList) {
                            if (!address.equals(listDateBean)) {
                                address.isDefault = "0";
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(AddressListFragment.this.getContext(), e.getErrorMessage());
                    }
                });
    }

    private void deleteAddress(final Address listDateBean) {
        userService.deleteAddress(GsonUtil.toJson(new AddressId(listDateBean.id)))
                .compose(new HttpResultTransformer<>()).
                as(RxLifecycleUtils.bindLifecycle(AddressListFragment.this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String s) {
                        // Removes the address from the adapter's data locally instead of reloading
                        // the list, then redraws.
                        adapter.getData().remove(listDateBean);
                        adapter.notifyDataSetChanged();

                        // the footer view is always counted as one item
                        noData.setVisibility(adapter.getItemCount() == 1 ? View.VISIBLE : View.GONE);
                        recyclerView.setVisibility(adapter.getItemCount() == 1 ? View.GONE : View.VISIBLE);

                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(AddressListFragment.this.getContext(), e.getErrorMessage());
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        getAddressInfo();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_address_list;
    }

}
