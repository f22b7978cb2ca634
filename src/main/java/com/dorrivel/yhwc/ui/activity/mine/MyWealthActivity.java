/*
 * Puts a MyWealthFragment into R.id.container on init and opens TradeDetailActivity when the
 * wealth_detail view is clicked.
 */
package com.dorrivel.yhwc.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.activity.browse.TradeDetailActivity;
import com.dorrivel.yhwc.ui.fragment.wealth.MyWealthFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

/**
 * 我的财富
 */
public class MyWealthActivity extends BaseActivity{
    @Override
    public void init(Bundle savedInstanceState) {
        // Replace rather than add, so the container holds only the one fragment created here.
        FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), MyWealthFragment.newInstance());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_my_wealth;
    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.wealth_detail)
    public void onViewClicked() {
        Intent intent = new Intent(MyWealthActivity.this, TradeDetailActivity.class);
        startActivity(intent);
    }
}
