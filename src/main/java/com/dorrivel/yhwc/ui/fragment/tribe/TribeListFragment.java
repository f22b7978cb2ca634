/*
 * Shows the stored tribe list with checkboxes and lets the user filter it by name and toggle every
 * visible entry at once. init reads the list from preferences and shares its TribeInfo objects
 * with the filtered list, so checking a row in either list changes both. Every selection change
 * re-derives the "select all" label and icon from the filtered list. The host calls setResult to
 * write the checked flags back under the same key, and calls isEmpty to see whether anything is
 * chosen. init must run before initEvent because initEvent attaches listeners to the adapter that
 * init creates.
 */
package com.dorrivel.yhwc.ui.fragment.tribe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.TribeListAdapter;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.data.model.response.shop.TribeInfo;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.SPUtils;
import com.dorrivel.yhwc.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TribeListFragment extends BaseFragment {
    @BindView(R.id.search_tribe)
    EditText searchTribe;
    @BindView(R.id.search_delete)
    ImageView searchDelete;
    @BindView(R.id.select_name)
    TextView selectName;
    @BindView(R.id.select_btn)
    ImageView selectBtn;
    @BindView(R.id.tribe_list)
    RecyclerView tribeList;
    @BindView(R.id.all_select)
    View allSelect;

    /**
     * Full list read from preferences; its objects' isChecked flags are what setResult saves.
     */
    private List<TribeInfo> tribes;
    /**
     * Filtered view over tribes holding the same TribeInfo instances, not copies, and the list
     * that backs the adapter.
     */
    private List<TribeInfo> searchData;
    private TribeListAdapter adapter;

    public static TribeListFragment newInstance() {
        Bundle args = new Bundle();
        TribeListFragment fragment = new TribeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_tribe_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Reads the JSON kept under "tribe_list", with an empty string as the default when nothing
        // is stored.
        tribes = GsonUtil.fromJson(new SPUtils(getContext()).getString("tribe_list", ""),
                new TypeToken<List<TribeInfo>>() {
                });
        // When parsing yields no list there is nothing to show, so the hosting activity is closed
        // and the rest of setup is skipped.
        if (tribes == null) {
            ToastUtil.showShortToast(getContext(), "获取部落失败");
            getActivity().finish();
            return;
        }
        // A separate list object lets a search clear and refill searchData while tribes still
        // holds every entry.
        searchData = new ArrayList<>();
        searchData.addAll(tribes);

        //全选按钮状态
        allSelect.setOnClickListener(v -> {
            // The label doubles as the state: while it reads "全部", a tap checks every visible row
            // and switches the label to "取消全选"; while it reads anything else, a tap unchecks them
            // and switches back.
            boolean isAll = "全部".equals(selectName.getText().toString());
            selectName.setText(isAll ? "取消全选" : "全部");
            // Only the rows that match the current search change, but because the objects are
            // shared, the change also shows in tribes.
            for (TribeInfo tribe : searchData) {
                tribe.isChecked = isAll;
            }
            selectBtn.setImageResource(isAll ? R.mipmap.icon_checked : R.mipmap.icon_unchecked);
            adapter.notifyDataSetChanged();
        });

        adapter = new TribeListAdapter(searchData);
        tribeList.setLayoutManager(new LinearLayoutManager(getContext()));
        tribeList.setAdapter(adapter);

        // The initial state counts as "all selected" when every visible row is checked; with zero
        // tribes this is 0 == 0, so the checked icon is shown.
        boolean isAllSelect = selectTribeCount(true) == searchData.size();
        selectName.setText(isAllSelect ? "取消全选" : "全部");
        selectBtn.setImageResource(isAllSelect ? R.mipmap.icon_checked : R.mipmap.icon_unchecked);
    }

    @Override
    public void initEvent() {
        // Each single-row toggle re-derives the all-selected state by counting instead of tracking
        // it, so the label stays in step after any mix of row taps and bulk toggles.
        adapter.setSelectChangeListener((tribeInfo, position, isSelect) -> {
            boolean isAllSelect = selectTribeCount(true) == searchData.size();
            selectName.setText(isAllSelect ? "取消全选" : "全部");
            selectBtn.setImageResource(isAllSelect ? R.mipmap.icon_checked : R.mipmap.icon_unchecked);
        });

        searchTribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only shows or hides the clear icon; filtering happens only when the keyboard's
                // search action is pressed.
                searchDelete.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchTribe.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Rebuilds searchData from the full list each time, so successive searches never
                // narrow an earlier result.
                String search = v.getText().toString();
                searchData.clear();
                for (TribeInfo info : tribes) {
                    // The match is case-sensitive. An empty query matches every name, so searching
                    // with a blank box brings back the full list.
                    if (info.name.contains(search)) {
                        searchData.add(info);
                    }
                }
                // With no matches the list is cleared on screen and the label and icon keep their
                // previous state.
                if (searchData.isEmpty()) {
                    ToastUtil.showShortToast(getContext(), "没有相关部落");
                    adapter.notifyDataSetChanged();
                    return false;
                }
                boolean isAllSelect = selectTribeCount(true) == searchData.size();
                selectName.setText(isAllSelect ? "取消全选" : "全部");
                selectBtn.setImageResource(isAllSelect ? R.mipmap.icon_checked : R.mipmap.icon_unchecked);
                // The label is recomputed from the new matches first, so a search whose hits are
                // all checked shows "取消全选".
                adapter.setNewData(searchData);
            }
            return false;
        });
        searchDelete.setOnClickListener(v -> searchTribe.setText(""));
    }

    @Override
    public void initData() {

    }

    /**
     * Saves the full list, including rows hidden by the current search, together with their
     * checked flags, then marks the activity result OK with an empty intent; it does not finish
     * the activity.
     */
    public void setResult(AppCompatActivity mActivity) {
        new SPUtils(getContext()).putString("tribe_list", GsonUtil.toJson(tribes));
        mActivity.setResult(Activity.RESULT_OK, new Intent());
    }

    /**
     * Counts over the full list, so checked rows hidden by a search still count as a selection.
     */
    public boolean isEmpty(){
        return selectTribeCount(false)==0;
    }

    /**
     * Counts checked rows in searchData when isSearch is true and in tribes otherwise; a null list
     * gives 0.
     */
    public int selectTribeCount(boolean isSearch) {
        int count = 0;
        List<TribeInfo> queryData = isSearch ? searchData : tribes;
        if (queryData != null) {
            for (TribeInfo tribe : queryData) {
                if (tribe.isChecked) {
                    count++;
                }
            }
        }
        return count;
    }

}
