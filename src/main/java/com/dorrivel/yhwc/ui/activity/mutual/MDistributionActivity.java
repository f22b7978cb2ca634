/*
 * Switches between three distribution views using three text tabs. Each tap on a different tab
 * puts a new DistributionVpFragment, keyed by a string resource id, into R.id.container and
 * highlights the tapped tab. currentPage holds the id of the page shown, so tapping the active tab
 * does nothing. The activity starts on my_shop.
 */
package com.dorrivel.yhwc.ui.activity.mutual;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.mutual.DistributionVpFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

/**
 * 分销
 */

public class MDistributionActivity extends BaseActivity {
    @BindView(R.id.tv_myshop)
    TextView tvMyShop;
    @BindView(R.id.tv_secondary_shop)
    TextView tvSecondaryShop;
    @BindView(R.id.tv_stair_shop)
    TextView tvStairShop;
    /**
     * Holds a string resource id used as the page key, not displayed text.
     */
    private int currentPage;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_mydistribution;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // init shows my_shop without calling setButtonColor, so the tab colors stay as inflated
        // until a different tab is tapped.
        currentPage = R.string.my_shop;
        FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), DistributionVpFragment.newInstance(R.string.my_shop));
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.tv_myshop, R.id.tv_secondary_shop, R.id.tv_stair_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            // 我的店铺
            case R.id.tv_myshop:
                // Returning early keeps a tap on the current tab from recreating its fragment.
                if (R.string.my_shop == currentPage) return;
                currentPage = R.string.my_shop;
                // 设置颜色
                setButtonColor(tvMyShop,tvSecondaryShop,tvStairShop);
                // Each switch builds a new fragment instance, so the previous page's state is not
                // kept.
                FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), DistributionVpFragment.newInstance(R.string.my_shop));
                break;
            case R.id.tv_secondary_shop:
                if (R.string.secondary_shop == currentPage) return;
                currentPage = R.string.secondary_shop;
                // 设置颜色
                setButtonColor(tvSecondaryShop,tvStairShop,tvMyShop);
                FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), DistributionVpFragment.newInstance(R.string.secondary_shop));
                break;
            case R.id.tv_stair_shop:
                if (R.string.stair_shop == currentPage) return;
                currentPage = R.string.stair_shop;
                // 设置颜色
                setButtonColor(tvStairShop,tvMyShop,tvSecondaryShop);
                FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), DistributionVpFragment.newInstance(R.string.stair_shop));
                break;
        }
    }
    // 设置按钮颜色
    private void setButtonColor(TextView one, TextView two, TextView three) {
        one.setTextColor(getResources().getColor(R.color.white));
        one.setBackgroundColor(getResources().getColor(R.color.orange_distribution));
        two.setTextColor(getResources().getColor(R.color.gray));
        two.setBackgroundColor(getResources().getColor(R.color.white));
        three.setTextColor(getResources().getColor(R.color.gray));
        three.setBackgroundColor(getResources().getColor(R.color.white));

    }
}
