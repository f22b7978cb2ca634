/*
 * Shows an empty-result screen with its own search box: submitting the search action stores the
 * typed keyword and keyword-search type in the activity's intent and asks the activity to put the
 * product list back, clear empties the box, and cancel closes the activity.
 */
package com.dorrivel.yhwc.ui.fragment.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.ui.activity.search.ProductListActivity;

/**
 * ProductListNoFragemnt  商品无搜索结果界面
 */
public class ProductListNoFragemnt extends BaseFragment implements TextView.OnEditorActionListener, View.OnClickListener {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvCancle)
    TextView tvCancle;

    public static ProductListNoFragemnt newInstance() {
        Bundle args = new Bundle();
        ProductListNoFragemnt fragment = new ProductListNoFragemnt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The fragment itself handles the keyboard action and both button clicks.
        etSearch.setOnEditorActionListener(this);
        ivClear.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragemnt_product_list_no;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; other editor actions return false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideSoftInput(v);
            String key = etSearch.getText().toString();
            ProductListActivity activity = (ProductListActivity) getActivity();
            // The extras go on the activity intent because ProductListFragment reads its mode and
            // keyword from there in init, so they must be set before the replacement.
            getActivity().getIntent().putExtra("search_key",key);
            getActivity().getIntent().putExtra("search_type", ProductListFragment.TYPE_SEARCH_KEY);
            activity.replaceProductListFragment();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == ivClear) {
            etSearch.setText("");
        } else if (v == tvCancle) {
            getActivity().finish();
        }
    }

    @Override
    public void initEvent() {

    }
}
