/*
 * A distribution center with three text buttons that swap the fragment in the container. Each
 * button shows a DistributionVpFragment keyed by a string resource id (my shop, stair shop,
 * secondary shop). currentPage holds the id of the page on screen, so a tap on the button already
 * shown does nothing. setButtonColor highlights the tapped button and resets the other two.
 */
package com.dorrivel.yhwc.ui.activity.n;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.n.mutual.DistributionVpFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

/**
 * 分销中心
 */
public class MDistributionActivity extends BaseActivity {
    @BindView(R.id.tv_myshop)
    TextView tvMyShop;
    @BindView(R.id.tv_secondary_shop)
    TextView tvSecondaryShop;
    @BindView(R.id.tv_stair_shop)
    TextView tvStairShop;
    /**
     * Holds the string resource id of the page on screen, not a tab index; it is 0 until init
     * runs.
     */
    private int currentPage = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mydistribution;
    }

    @Override
    protected void init() {
        // The first page is my shop. Button colors are not set here, only in onClick, so the
        // starting highlight comes from the layout.
        currentPage = R.string.my_shop;
        FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), DistributionVpFragment.newInstance(R.string.my_shop));
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.tv_myshop, R.id.tv_stair_shop, R.id.tv_secondary_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_myshop:
                // A repeat tap on the page already shown is ignored, so no new fragment is
                // created.
                if (R.string.my_shop != currentPage) {
                    currentPage = R.string.my_shop;
                    setButtonColor(tvMyShop, tvSecondaryShop, tvStairShop);
                    FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), DistributionVpFragment.newInstance(R.string.my_shop));
                }
                break;
            case R.id.tv_stair_shop:
                if (R.string.stair_shop != currentPage) {
                    currentPage = R.string.stair_shop;
                    setButtonColor(tvStairShop, tvMyShop, tvSecondaryShop);
                    FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), DistributionVpFragment.newInstance(R.string.stair_shop));
                }
                break;
            case R.id.tv_secondary_shop:
                if (R.string.secondary_shop != currentPage) {
                    currentPage = R.string.secondary_shop;
                    setButtonColor(tvSecondaryShop, tvStairShop, tvMyShop);
                    FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), DistributionVpFragment.newInstance(R.string.secondary_shop));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The first argument gets white text on the orange background. The other two get gray text on
     * white, and their order does not matter.
     */
    private void setButtonColor(TextView tvCurrent, TextView tv2, TextView tv3) {
        tvCurrent.setTextColor(getResources().getColor(R.color.white));
        tvCurrent.setBackgroundColor(getResources().getColor(R.color.orange_distribution));
        tv2.setTextColor(getResources().getColor(R.color.gray));
        tv2.setBackgroundColor(getResources().getColor(R.color.white));
        tv3.setTextColor(getResources().getColor(R.color.gray));
        tv3.setBackgroundColor(getResources().getColor(R.color.white));
    }
}
