/*
 * Shows the user's saved addresses with a trailing "add address" row and handles setting a
 * default, editing and deleting. Each onResume asks UserService for the list. On success the
 * result is stored in listDates and a message is sent to AddressListHandler, which copies the
 * list, appends a null marker for the add row, toggles the empty view and installs a new adapter.
 * Row callbacks from that adapter call back into this fragment, and the edit and add actions hand
 * the chosen address to AddressManagerActivity.
 */
package com.dorrivel.yhwc.ui.fragment.addressManager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.adapter.base.CommonRcvAdapter;
import com.dorrivel.yhwc.adapter.item.AddAddressItem;
import com.dorrivel.yhwc.adapter.item.AddressItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.AddressList;
import com.dorrivel.yhwc.bean.AddressList.ListDateBean;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.dataService.UserService;
import com.dorrivel.yhwc.ui.activity.AddressManagerActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 地址管理列表页
 */


public class AddressListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private static final String TAG = "AddressListFragment";
    @BindView(R.id.no_data)
    RelativeLayout noData;
    /**
     * Rebuilt by the handler on every successful load; its data holds the addresses plus one
     * trailing null for the add row.
     */
    private CommonRcvAdapter<AddressList.ListDateBean> adapter;
    private UserService userService;
    private String userId;
    /**
     * Latest list from the server; setDefaultAddress changes entries here in place.
     */
    private List<AddressList.ListDateBean> listDates;
    /**
     * Created in init, so it binds to the looper of the thread that runs init.
     */
    private AddressListHandler handler;


    public static AddressListFragment newInstance() {
        Bundle bundle = new Bundle();
        AddressListFragment fragment = new AddressListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_address_list;
    }

    @Override
    protected void init() {
        userService = new UserService();
        handler = new AddressListHandler(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on each resume means the list is fetched again whenever the fragment returns
        // to the foreground.
        getAddressInfo();
    }

    private void getAddressInfo() {
        userService.getAddress(userId, new JsonCallBack<AddressList>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(getContext(), "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s, ResponseMessage responseMessage, AddressList t, int id) {
                // Error type "5" suppresses the toast, and the list is replaced only on a
                // non-error reply.
                if (responseMessage.getMessageType().equals("error")) {
                    if (!responseMessage.getErrorType().equals("5"))
                        Toast.makeText(getContext(), responseMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    listDates = t.listDate;
                    // Handing the result to the handler runs the view updates through its message
                    // queue.
                    Message msg = new Message();
                    msg.what = AddressListHandler.ADDRESS_LIST;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 设置地址为默认地址
     *
     * @param listDateBean
     */
    private void setDefaultAddress(final ListDateBean listDateBean) {
        // Sends the bean's isDefault value exactly as the row left it. After success every other
        // entry's isDefault becomes "0", so only this entry can remain non-"0" in the local list.
        userService.updateDefaultAddress(listDateBean.id, userId, listDateBean.isDefault, new JsonCallBack<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(mContext, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s, ResponseMessage responseMessage, String t, int id) {
                if (responseMessage.getMessageType().equals("error")) {
                    if (!responseMessage.getErrorType().equals("5"))
                        Toast.makeText(mContext, responseMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    for (ListDateBean list : listDates) {
                        // Entries are matched with ListDateBean.equals.
                        if (!list.equals(listDateBean)) {
                            list.isDefault = "0";
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void deleteAddress(final ListDateBean listDateBean) {
        userService.deleteAddress(userId, listDateBean.id, new JsonCallBack<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(getContext(), "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s, ResponseMessage responseMessage, String t, int id) {
                if (responseMessage.getMessageType().equals("error")) {
                    if (!responseMessage.getErrorType().equals("5"))
                        Toast.makeText(getContext(), responseMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // Removes the entry from the adapter's data, which is the copy the handler
                    // built, so listDates keeps the entry until the next reload.
                    adapter.getData().remove(listDateBean);
                    adapter.notifyDataSetChanged();
                    // The count includes the trailing add row, so 1 means no addresses remain.
                    // With two addresses the count goes from 3 to 2 after one delete (list stays
                    // visible) and from 2 to 1 after the next (empty view shown).
                    noData.setVisibility(adapter.getItemCount() == 1 ? View.VISIBLE : View.GONE);
                    recyclerView.setVisibility(adapter.getItemCount() == 1 ? View.GONE : View.VISIBLE);

                }
            }
        });
    }

    @OnClick(R.id.addAdd_btn)
    public void onClick() {
        // The cast requires the host activity to be AddressManagerActivity; a fresh empty
        // ListDateBean is passed for the add case.
        AddressManagerActivity activity = (AddressManagerActivity) getActivity();
        activity.navigateAddressEditFragment(new ListDateBean());
    }

    /**
     * Static, holding the fragment only through a weak reference, so queued messages do not keep
     * the fragment reachable.
     */
    private static class AddressListHandler extends Handler {
        public static final int ADDRESS_LIST = 100;
        private WeakReference<AddressListFragment> mFragment;

        public AddressListHandler(AddressListFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final AddressListFragment fragment = mFragment.get();
            switch (msg.what) {
                case ADDRESS_LIST:
                    List<ListDateBean> data = new ArrayList<>();
                    data.addAll(fragment.listDates);
                    // The null entry becomes the "add address" row, always placed last.
                    data.add(null);

                    // Visibility follows listDates rather than data, so the empty view appears
                    // when there are no addresses even though data still holds the add row.
                    fragment.noData.setVisibility(fragment.listDates.size() == 0 ? View.VISIBLE : View.GONE);
                    fragment.recyclerView.setVisibility(fragment.listDates.size() == 0 ? View.GONE : View.VISIBLE);

                    fragment.adapter=new CommonRcvAdapter<ListDateBean>(data) {

                        @Override
                        public int getItemCount() {
                            return super.getItemCount();
                        }

                        @Override
                        public Object getItemType(ListDateBean listDateBean) {
                            // The null marker maps to type "add_address"; real addresses use the
                            // base adapter's type.
                            if (listDateBean == null) {
                                return "add_address";
                            }
                            return super.getItemType(listDateBean);
                        }

                        @NonNull
                        @Override
                        public AdapterItem createItem(Object type) {
                            AdapterItem addressItem;
                            // The add row's whole root view opens the editor through
                            // fragment.onClick; address rows forward set-default, edit and delete
                            // to the fragment's methods.
                            if (type.equals("add_address")) {
                                addressItem = new AddAddressItem() {
                                    @Override
                                    public void bindViews(View root) {
                                        root.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                fragment.onClick();
                                            }
                                        });
                                    }
                                };
                            } else {
                                addressItem = new AddressItem();
                                ((AddressItem) addressItem).setOnAddressOperatingListener(new AddressItem.OnAddressOperatingListener() {
                                    @Override
                                    public void onSetDefaultAddress(ListDateBean listDate) {
                                        fragment.setDefaultAddress(listDate);
                                    }

                                    @Override
                                    public void onEdit(ListDateBean listDate) {
                                        AddressManagerActivity activity = (AddressManagerActivity) fragment.getActivity();
                                        activity.navigateAddressEditFragment(listDate);
                                    }

                                    @Override
                                    public void onDelete(ListDateBean listDate) {
                                        fragment.deleteAddress(listDate);
                                    }
                                });
                            }
                            return addressItem;
                        }
                    };

                    fragment.recyclerView.setAdapter(fragment.adapter);
                    break;
            }

        }
    }

}
