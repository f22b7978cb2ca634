/*
 * Shows a security-settings list built from the safety_set_list resource array and a logout button
 * guarded by a confirmation dialog. init turns the array into resource ids, each drawn by a
 * SafetySetItem. The logout click builds or reuses one MessageDialogFragment. Its confirm action
 * clears the stored login and all cookies, starts LoginActivity and finishes the host activity;
 * its cancel action only dismisses.
 */
package com.dorrivel.yhwc.ui.fragment.safe;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.BaseApplication;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.SafetySetItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.ui.activity.account.LoginActivity;
import com.dorrivel.yhwc.util.SPUtils;
import com.dorrivel.yhwc.util.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

public class SafeOptionFragment extends BaseFragment {

    @BindView(R.id.logout)
    Button logout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindArray(R.array.safety_set_list)
    TypedArray safetySetList;
    private SPUtils spUtils;
    /**
     * Created on the first logout tap and reused afterwards; its title, buttons and listeners are
     * set again before every show.
     */
    private MessageDialogFragment fragment;

    public static SafeOptionFragment newInstance() {
        Bundle args = new Bundle();
        SafeOptionFragment fragment = new SafeOptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        spUtils = new SPUtils(getContext());
        List<Integer> datas = new ArrayList<>();
        // Each entry is stored as its resource id; an entry that is not a resource reference
        // yields the default 0.
        for (int i = 0; i < safetySetList.length(); i++) {
            datas.add(safetySetList.getResourceId(i, 0));
        }
        BaseCommonRvAdapter<Integer> adapter = new BaseCommonRvAdapter<Integer>(datas) {
            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int position) {
                return new SafetySetItem();
            }
        };
        // The list is a fixed resource array, so the adapter's load-more is turned off.
        adapter.getHelper().setLoadMoreEnable(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_safe_option;
    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.logout)
    public void onViewClicked() {

        if (fragment == null) {
            fragment = MessageDialogFragment.newInstance();
        }
        fragment.setTitle("是否退出登录?")
                .setMessage("")
                .setPositiveText("确定")
                .setSingle(false)
                .setOnPositiveClickListener(new MessageDialogFragment.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClick(MessageDialogFragment fragment, View view) {
                        // Login data and cookies are cleared before LoginActivity starts, and
                        // finishing the host activity removes the settings screen from the back
                        // stack.
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        UserInfoHelper.logoutClearInfo(getContext());
                        BaseApplication.clearAllCookie();
                        startActivity(intent);
                        getActivity().finish();
                        fragment.dismiss();
                    }
                })
                .setOnNegativeClickListener(new MessageDialogFragment.OnNegativeClickListener() {
                    @Override
                    public void onNegativeClick(MessageDialogFragment fragment, View view) {
                        // Cancel only closes the dialog; no login data is cleared.
                        fragment.dismiss();
                    }
                })
                .show(getActivity().getSupportFragmentManager(), "退出登录");
    }
}
