/*
 * Shows a fixed menu taken from the requirement_manage typed array. initData turns each array
 * entry into its resource ID and passes the list to a CommonRcvAdapter that renders every entry as
 * a RequirementManageItem row.
 */
package com.dorrivel.yhwc.ui.fragment.requirement;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.adapter.base.CommonRcvAdapter;
import com.dorrivel.yhwc.adapter.item.RequirementManageItem;
import com.dorrivel.yhwc.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RequirementManagFragment extends BaseFragment {

    @BindArray(R.array.requirement_manage)
    TypedArray manageTitles;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static RequirementManagFragment newInstance() {

        Bundle args = new Bundle();

        RequirementManagFragment fragment = new RequirementManagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_requirement_manager;
    }

    @Override
    protected void init() {
        setLazyLoad(false);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        super.initData();
        initTitleList();
    }

    /**
     * Entries keep the array order, so row positions match the array indexes; an entry without a
     * resource becomes 0 because of the default passed to getResourceId.
     */
    private void initTitleList() {
        List<Integer> integers = new ArrayList<>();
        for (int i = 0; i < manageTitles.length(); i++) {
            integers.add(manageTitles.getResourceId(i, 0));
        }
        recyclerView.setAdapter(new CommonRcvAdapter(integers) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new RequirementManageItem();
            }
        });
    }
}
