/*
 * Lists the user's addresses inside OrderCreateActivity. The host activity's Intent is the shared
 * state: its "select_address" extra holds the JSON of the chosen address. Tapping a row writes
 * that extra and pops back. A list of exactly one address selects it automatically, deleting the
 * selected address removes the extra, and an empty list writes "[]". Each successful fetch builds
 * a new adapter with an add-address footer. Setting the default, editing and deleting come through
 * the AddressItem listener, and editing and adding both open AddressEditFragment in
 * R.id.container.
 */
package com.dorrivel.yhwc.ui.fragment.order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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
import com.dorrivel.yhwc.ui.activity.order.OrderCreateActivity;
import com.dorrivel.yhwc.ui.fragment.address.AddressEditFragment;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.FragmentUtils;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import java.util.List;

public class OrderAddressSelectFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    RelativeLayout noData;

    private UserService userService;
    private BaseCommonRvAdapter adapter;
    /**
     * This is the list that the adapter is built from. setDefaultAddress walks it to clear the
     * other defaults.
     */
    private List<Address> listDates;

    public static OrderAddressSelectFragment newInstance() {
        Bundle bundle = new Bundle();
        OrderAddressSelectFragment fragment = new OrderAddressSelectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((OrderCreateActivity) ActivityManager.getInstance().currentActivity())
                .updateTitle("地址管理");
        userService = RetrofitUtil.create(UserService.class);
        setLazyLoad(false);
    }

    @Override
    public void initData() {
        super.initData();
        // The list is fetched from scratch on every initData call, and the adapter is replaced
        // instead of being updated.
        getAddress();
    }

    @OnClick(R.id.add_address)
    public void onClick() {
        // Passing the JSON of an empty Address gives the edit screen a blank address, so it acts
        // as a new entry.
        FragmentUtils.replaceFragmentToActivity(R.id.container, getFragmentManager(),
                AddressEditFragment.newInstance(GsonUtil.toJson(new Address())), "");
    }

    private void getAddress() {
        userService.getAddress()
                .compose(new HttpResultTransformer<ListData<Address>>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ListData<Address>>(getContext()) {
                    @Override
                    public void success(ListData<Address> addressListData) {
                        listDates = addressListData.list;
                        // With exactly one address, that address becomes the selection and
                        // overwrites any earlier choice. With two or more, the existing extra is
                        // kept.
                        if (listDates.size() == 1)
                            getActivity().getIntent().putExtra("select_address", GsonUtil.toJson(listDates.get(0)));
                        adapter = new BaseCommonRvAdapter<Address>(listDates) {
                            @Override
                            protected RvConvertViewHolder.AdapterItem<Address> onCreateAdapterItem(int itemType) {

                                AddressItem addressItem = new AddressItem() {
                                    TextView name;
                                    TextView phone;

                                    @Override
                                    public void convert(Address address, int position) {
                                        super.convert(address, position);
                                        name = (TextView) holder.itemView.findViewById(R.id.name);
                                        phone = (TextView) holder.itemView.findViewById(R.id.phone);

                                        // The selection is read from the Intent on every bind, so
                                        // the highlight follows the latest extra. If there is no
                                        // selection, the text colours are left as they are.
                                        Address selectAddress = GsonUtil.fromJson(getActivity()
                                                .getIntent().getStringExtra("select_address"), Address.class);

                                        if (selectAddress != null) {
                                            // An address that matches under Address.equals is
                                            // shown red, and the rest use the opaque grey
                                            // 0xff333333.
                                            name.setTextColor(address.equals(selectAddress) ? Color.RED : 0xff333333);
                                            phone.setTextColor(address.equals(selectAddress) ? Color.RED : 0xff333333);
                                        }

                                        // The row's root is taken as the grandparent of the name
                                        // view, so this relies on the item layout nesting name two
                                        // levels below a LinearLayout.
                                        LinearLayout itemView = (LinearLayout) name.getParent().getParent();
                                        itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The choice goes back to the order screen only
                                                // through the activity Intent, followed by a
                                                // back-stack pop.
                                                getActivity().getIntent().putExtra("select_address", GsonUtil.toJson(address));
                                                FragmentUtils.popBackStack(getFragmentManager());
                                            }
                                        });
                                    }
                                };

                                addressItem.setOnAddressOperatingListener(new AddressItem.OnAddressOperatingListener() {
                                    @Override
                                    public void onSetDefaultAddress(Address address) {
                                        setDefaultAddress(address);
                                    }

                                    @Override
                                    public void onEdit(Address address) {
                                        FragmentUtils.replaceFragmentToActivity(R.id.container, getFragmentManager(),
                                                AddressEditFragment.newInstance(GsonUtil.toJson(address)), "");
                                    }

                                    @Override
                                    public void onDelete(Address address) {
                                        deleteAddress(address);
                                    }
                                });

                                return addressItem;
                            }
                        };
                        // The footer repeats the add-address action. It is inflated with no parent
                        // and added to the adapter as an extra row.
                        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.rv_item_add_address, null);
                        TextView textView = (TextView) footerView.findViewById(R.id.add_address);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OrderAddressSelectFragment.this.onClick();
                            }
                        });
                        adapter.getHelper().addFooterView(footerView);
                        // The whole list arrives in a single response, so load-more is turned off.
                        adapter.getHelper().setLoadMoreEnable(false);
                        recyclerView.setAdapter(adapter);

                        initVisible();
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                    }
                });
    }

    private void setDefaultAddress(Address address) {
        // The id and isDefault value are sent exactly as the tapped address holds them.
        userService.updateDefaultAddress(GsonUtil.toJson(new UpdateDefaultAddressParams(address.id, address.isDefault)))
                .compose(new HttpResultTransformer<String>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String s) {
                        // On success, every other address is set to "0". The tapped one keeps the
                        // isDefault value that was sent, so at most one can stay marked.
                        for (Address temp : listDates) {
                            if (temp.equals(address)) continue;
                            temp.isDefault = "0";
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                    }
                });
    }

    private void deleteAddress(Address address) {
        userService.deleteAddress(GsonUtil.toJson(new AddressId(address.id)))
                .compose(new HttpResultTransformer<String>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String s) {
                        Address selectAddress = GsonUtil.fromJson(getActivity()
                                .getIntent().getStringExtra("select_address"), Address.class);
                        // Clearing the extra stops the order screen from keeping an address that
                        // was just deleted.
                        if (selectAddress != null && address.id.equals(selectAddress.id))
                            getActivity().getIntent().removeExtra("select_address");
                        // The address is removed from the adapter's data by equality and the list
                        // is redrawn. initVisible then checks whether the list is now empty.
                        adapter.getData().remove(address);
                        adapter.notifyDataSetChanged();
                        initVisible();
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initVisible() {
        // The check is against 1 and not 0, which fits the footer row added in getAddress. For
        // example, three addresses give a count of 4 and the list is shown. At a count of 1 the
        // selection is set to "[]" and the no-data view replaces the list.
        if (adapter.getItemCount() == 1) getActivity().getIntent().putExtra("select_address", "[]");
        noData.setVisibility(adapter.getItemCount() == 1 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(adapter.getItemCount() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_order_address_select;
    }
}
