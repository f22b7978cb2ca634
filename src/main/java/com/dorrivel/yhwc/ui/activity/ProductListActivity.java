/*
 * Hosts ProductListFragment under a search box in the toolbar. The keyboard's search or enter
 * action calls the fragment's doSearch and hides the keyboard, and getSearchKey and setSearchKey
 * give callers access to the box's text. Up and Back both first start any intent passed in the
 * event_intent extra and then run their default handling.
 */
package com.dorrivel.yhwc.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.search.ProductListFragment;
import com.dorrivel.yhwc.util.FastClickUtils;
import com.dorrivel.yhwc.util.KeyboardUtils;

public class ProductListActivity extends BaseActivity {
    private static final String TAG = "ProductListActivity";

    public static final String SEARCH_TYPE = "search_type";
    public static final String SEARCH_IS_PARENT = "search_is_parent";
    public static final String SEARCH_CATE_ID = "search_cate_id";
    public static final String SEARCH_CORPORATION = "search_corporation";
    public static final String SEARCH_KEY = "search_key";
    public static final String SEARCH_ID = "search_id";

    @BindView(R.id.fp_search)
    EditText fpSearch;

    /**
     * Always holds the ProductListFragment created in init, which the editor listener casts back
     * to.
     */
    private Fragment fragment;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_product_list;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        fragment = ProductListFragment.newInstance();
        replaceFragment(R.id.product_list_container, fragment, "");
    }

    /**
     * initEvent
     * 1、设置搜索输入框的监听，按下键盘搜索时重新搜索
     * 2、收起键盘
     * 3、默认不处理后续的监听
     */
    @Override
    protected void initEvent() {
        fpSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // FastClickUtils filters out repeated triggers. IME_NULL covers an Enter key that
                // reports no action id. Returning true consumes the event, while false leaves
                // other actions to the editor's default handling.
                if (!FastClickUtils.isFastClick() && (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL)) {
                    //调用fragment的方法，重新加载数据
                    ((ProductListFragment) fragment).doSearch();
                    //InputMethodManager强制隐藏当前的软键盘
                    KeyboardUtils.hideSoftInput(ProductListActivity.this);
                    return true;
                }
                return false;
            }
        });

    }

    public String getSearchKey() {
        return fpSearch.getText().toString();
    }

    public void setSearchKey(String key) {
        fpSearch.setText(key);
        // Moves the cursor to the end of the new text; key must not be null because its length is
        // read.
        fpSearch.setSelection(key.length());
    }

    /**
     * 返回按钮要做的事情
     */
    @Override
    public boolean onSupportNavigateUp() {
        // The event_intent extra is optional; when it is absent, only the default up navigation
        // runs.
        Intent upIntent = (Intent) getIntent().getParcelableExtra("event_intent");
        if (upIntent != null) {
            startActivity(upIntent);
        }
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        Intent upIntent = (Intent) getIntent().getParcelableExtra("event_intent");
        if (upIntent != null) {
            startActivity(upIntent);
        }
        // The extra intent is started before the default Back handling closes this screen.
        super.onBackPressed();
    }
}
