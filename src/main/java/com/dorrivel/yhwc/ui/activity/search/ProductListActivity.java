/*
 * Hosts the product list screen: a toolbar search box above a fragment container that holds either
 * a ProductListFragment or a ProductListNoFragemnt. A ProductListFragment is placed on start, and
 * the keyboard's search action tells it to search. The two replace methods swap the container
 * content and switch the status bar, toolbar and back icon between a dark and a light style. The
 * fragment field is shared by init, the editor listener and replaceProductListFragment. Back and
 * Up both first start any Intent passed in the event_intent extra.
 */
package com.dorrivel.yhwc.ui.activity.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.search.ProductListFragment;
import com.dorrivel.yhwc.ui.fragment.search.ProductListNoFragemnt;
import com.dorrivel.yhwc.util.FastClickUtils;
import com.dorrivel.yhwc.util.FragmentUtils;
import com.dorrivel.yhwc.util.KeyboardUtils;
import com.dorrivel.yhwc.util.StatusBarUtils;

public class ProductListActivity extends BaseActivity {

    @BindView(R.id.fp_search)
    EditText fpSearch;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    /**
     * Only ever assigned a ProductListFragment, which is what lets the editor listener cast it
     * without a check; replaceProductListNoFragment leaves it unchanged.
     */
    private Fragment fragment;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_product_list;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        fragment = ProductListFragment.newInstance();
        FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), fragment);
    }

    @Override
    public void initEvent() {
        fpSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // While FastClickUtils reports a rapid repeat, the action is left unconsumed so no
                // second search starts.
                if (FastClickUtils.isFastClick()) {
                    return false;
                }
                // IME_ACTION_SEARCH comes from the keyboard's search key and IME_NULL from a plain
                // Enter, so both start a search; any other action returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    KeyboardUtils.hideSoftInput(ProductListActivity.this);
                    ((ProductListFragment) fragment).mIsJumpNoSearch = true;
                    ((ProductListFragment) fragment).doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    public void replaceProductListFragment() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.black));
            StatusBarUtils.INSTANCE.apply(this, false);
        }

        //设置标题栏背景为黑色
        toolbar.setBackgroundColor(Color.BLACK);

        //设置返回键为白色返回键
        toolbar.setNavigationIcon(R.mipmap.back);


        fpSearch.setVisibility(View.VISIBLE);
        tvToolbarTitle.setVisibility(View.GONE);
        // A fresh fragment is created rather than reused, and the flag is set before the
        // transaction so the new instance carries it from the start.
        fragment = ProductListFragment.newInstance();
        ((ProductListFragment) fragment).mIsJumpNoSearch = true;
        FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), fragment);
    }

    public void replaceProductListNoFragment() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.white));
            StatusBarUtils.INSTANCE.apply(this,true);
        }
         //设置标题栏颜色  白色
        toolbar.setBackgroundColor(Color.WHITE);

        //设置返回键为黑色返回键
        toolbar.setNavigationIcon(R.mipmap.back_black);

        fpSearch.setVisibility(View.GONE);
        tvToolbarTitle.setVisibility(View.VISIBLE);

        FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), ProductListNoFragemnt.newInstance());
    }

    //返回搜索关键字
    public String getSearchKey() {
        return fpSearch.getText().toString();
    }

    /**
     * searchKey must be non-null because its length is read; the cursor goes to the end, so
     * setting "shoes" places it at index 5.
     */
    public void setSearchKey(String searchKey) {
        fpSearch.setText(searchKey);
        fpSearch.setSelection(searchKey.length());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The extra is optional; when it is absent only the default Up behaviour runs.
        Intent intent = getIntent().getParcelableExtra("event_intent");
        if (intent != null) {
            startActivity(intent);
        }
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Mirrors onSupportNavigateUp so the back key and the toolbar arrow lead to the same
        // screen.
        Intent intent = getIntent().getParcelableExtra("event_intent");
        if (intent != null) {
            startActivity(intent);
        }
        super.onBackPressed();
    }

}
