/*
 * Lets the user type a keyword, records it in a search history kept as JSON in shared preferences,
 * and hands the keyword to ProductListActivity. init loads the history and the is_mutual_shop flag
 * and shows SearchFragment. The editor listener adds new keywords, saves the whole list, forwards
 * both values and then closes this screen.
 */
package com.dorrivel.yhwc.ui.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.ui.fragment.search.ProductListFragment;
import com.google.gson.reflect.TypeToken;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.data.model.response.product.HotKeyWord;
import com.dorrivel.yhwc.ui.fragment.search.SearchFragment;
import com.dorrivel.yhwc.util.FastClickUtils;
import com.dorrivel.yhwc.util.FragmentUtils;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.SPUtils;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.search)
    EditText search;

    private ArrayList<HotKeyWord.CateidBean> searchHistoryList;
    private  SPUtils spUtils;
    /**
     * Read once in init from the launching intent and passed on unchanged to ProductListActivity.
     */
    private boolean isMutualShop=false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        isMutualShop= getIntent().getBooleanExtra("is_mutual_shop",false);
        spUtils=new SPUtils(this);
        // The "[]" default gives an empty list on first use, so the later contains and add calls
        // always have a list to work on.
        searchHistoryList= GsonUtil.fromJson(spUtils.getString("search_history", "[]"),
                new TypeToken<ArrayList<HotKeyWord.CateidBean>>() {
                });
        // The history is also put into this activity's own intent, where code reading getIntent()
        // can fetch it.
        getIntent().putParcelableArrayListExtra("search_history",searchHistoryList);

        FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), SearchFragment.newInstance());
    }

    @Override
    public void initEvent() {
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //软键盘回车键执行搜索
                if(FastClickUtils.isFastClick()){
                    return false;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    HotKeyWord.CateidBean cateidBean=new HotKeyWord.CateidBean();
                    cateidBean.keyword= search.getText().toString();

                    // Only spaces are stripped for this test: "  " becomes an empty keyword and
                    // leaves the history untouched, but the product list is still opened.
                    if (cateidBean.keyword.replace(" ","") .isEmpty()){
                        cateidBean.keyword= "";
                    }else {
                        // Duplicate detection relies on CateidBean's equals; the full list is
                        // written back even when nothing was added.
                        if (!searchHistoryList.contains(cateidBean)) {
                            searchHistoryList.add(cateidBean);
                        }
                        spUtils.putString("search_history",GsonUtil.toJson(searchHistoryList));
                    }
                    Intent intent = new Intent(SearchActivity.this, ProductListActivity.class);
                    intent.putExtra("search_type", ProductListFragment.TYPE_SEARCH_KEY);
                    intent.putExtra("is_mutual_shop",isMutualShop);
                    intent.putExtra("search_key",cateidBean.keyword );
                    // REORDER_TO_FRONT brings an existing ProductListActivity forward instead of
                    // stacking another, and finish then removes this screen from the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    finish();
                    return true;
                }
                return false;
            }
        });
    }


    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
