/*
 * Hosts one of two fragments in the container view, chosen by the SHOW_TYPE int extra, and sets
 * the matching toolbar title. Any other value, including the -1 default when the extra is missing,
 * adds no fragment and leaves the title as it is.
 */
package com.dorrivel.yhwc.ui.activity.mutual;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.ui.fragment.mutual.CommissionFragment;
import com.dorrivel.yhwc.ui.fragment.mutual.ShareRankListFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

public class MRankCommissionActivity extends BaseActivity {
    /**
     * Intent extra key, expected to hold COMMISSION or SHARE_RANK from this class.
     */
    public static final String SHOW_TYPE = "show_type";
    public static final int COMMISSION = 1;//我的佣金
    public static final int SHARE_RANK = 2;//分享排行榜
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_m_rank_commission;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        int showType = getIntent().getIntExtra(SHOW_TYPE, -1);
        // An unrecognised or missing value skips both the title and the fragment transaction.
        if (showType == COMMISSION || showType == SHARE_RANK) {
            String title;
            BaseFragment fragment;
            if (showType == COMMISSION) {
                title = "我的佣金";
                fragment = CommissionFragment.newInstance();
            } else {
                title = "分享排行榜";
                fragment = ShareRankListFragment.newInstance();
            }
            toolbarTitle.setText(title);
            FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), fragment);
        }
    }

    @Override
    public void initEvent() {
    }
}
