/*
 * Shows a list of selectable tag rows and returns the tag data to the caller. init reads tag_data
 * from the activity intent, initData fills a RecyclerView with resource ids taken from a typed
 * array, and submit puts tagbean back into the activity's own intent and returns it as the
 * RESULT_OK result before finishing.
 */
package com.dorrivel.yhwc.ui.fragment.requirement;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.adapter.base.CommonRcvAdapter;
import com.dorrivel.yhwc.adapter.item.SelectTagItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.bean.TagBean;

import java.util.ArrayList;
import java.util.List;

public class RequirementTagFragment extends BaseFragment {

    @BindArray(R.array.tag_select_array)
    TypedArray    titles;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.submit)
    Button       submit;

    private CommonRcvAdapter<Integer> adapter;
    private TagBean tagbean;

    public RequirementTagFragment() {
        // Required empty public constructor
    }
    public static RequirementTagFragment newInstance() {

        Bundle args = new Bundle();

        RequirementTagFragment fragment = new RequirementTagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_requirement_tag;
    }

    @Override
    protected void init() {
        // This bean is the one sent back on submit, under the same "tag_data" key it was read
        // from.
        tagbean = getActivity().getIntent().getParcelableExtra("tag_data");
        setLazyLoad(false);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        super.initData();
        initSelectList();
    }

    @OnClick(R.id.submit)
    public void onClick() {
        // Reuses the activity's own intent as the result, so the same intent also carries the
        // updated tag_data afterwards.
        Intent intent=mActivity.getIntent();
        intent.putExtra("tag_data",tagbean);
        mActivity.setResult(Activity.RESULT_OK,intent);
        mActivity.finish();
    }

    private void initSelectList() {

        List<Integer> integers = new ArrayList<>();
        // Each array entry is read as a resource id; an entry that is not a resource reference
        // becomes 0.
        for (int i = 0; i < titles.length(); i++) {
            integers.add(titles.getResourceId(i, 0));
        }
        // The adapter is built only once, and each row item gets a reference to it through
        // SelectTagItem.
        if (adapter == null) {
            adapter = new CommonRcvAdapter<Integer>(integers) {
                @NonNull
                @Override
                public AdapterItem createItem(Object type) {
                    return new SelectTagItem(RequirementTagFragment.this.adapter);
                }
            };

            recyclerView.setAdapter(adapter);

        }

    }

}
