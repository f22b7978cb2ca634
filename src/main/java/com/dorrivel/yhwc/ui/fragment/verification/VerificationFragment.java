/*
 * Shows the verification services as a fixed vertical list built from the verification_list array
 * resource. init adds a divider and builds the adapter once. Each entry is a resource id read from
 * that typed array and drawn by VerificationServiceItem.
 */
package com.dorrivel.yhwc.ui.fragment.verification;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.VerificationServiceItem;
import com.dorrivel.yhwc.adapter.itemdecoration.LinearDividerItemDecoration;
import com.dorrivel.yhwc.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 功能描述:核销页面
 * </p>
 *
 */
public class VerificationFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindArray(R.array.verification_list)
    TypedArray verificationList;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_verification;
    }

    public static VerificationFragment newInstance() {
        Bundle args = new Bundle();
        VerificationFragment fragment = new VerificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle arguments) {
        recyclerview.addItemDecoration(new LinearDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        initAdapter();
    }

    private void initAdapter() {
        final List<Integer> list = new ArrayList<>();
        for (int i = 0; i < verificationList.length(); i++) {
            // An entry that is not a resource yields 0, the default given here, and is still added
            // to the list.
            list.add(verificationList.getResourceId(i, 0));
        }
        BaseCommonRvAdapter<Integer> adapter = new BaseCommonRvAdapter<Integer>(list) {
            @Override
            protected RvConvertViewHolder.AdapterItem<Integer> onCreateAdapterItem(int viewType) {
                return new VerificationServiceItem();
            }
        };
        // The whole list is already in memory, so the adapter's load-more footer is turned off.
        adapter.getHelper().setLoadMoreEnable(false);
        recyclerview.setAdapter(adapter);
    }


    @Override
    public void initEvent() {


    }

}
