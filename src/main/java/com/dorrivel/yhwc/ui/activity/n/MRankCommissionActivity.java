/*
 * Hosts one of two fragments, chosen by the SHOW_TYPE intent extra, in the container view and sets
 * the toolbar title to match.
 */
package com.dorrivel.yhwc.ui.activity.n;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseActivity;
import com.dorrivel.yhwc.base.n.BaseFragment;
import com.dorrivel.yhwc.ui.fragment.n.mutual.CommissionFragment;
import com.dorrivel.yhwc.ui.fragment.n.mutual.ShareRankListFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

/**
 * <p>
 * 我的佣金（分享排行榜）
 * </p>
 *
 */
public class MRankCommissionActivity extends BaseActivity {

    public static final String SHOW_TYPE = "show_type";
    public static final int COMMISSION = 1 ;
    public static final int SHARE_RANK = 2 ;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_m_rank_commission;
    }

    @Override
    protected void init() {
        int type = getIntent().getIntExtra(SHOW_TYPE, -1);
        // Any other value, including the -1 default when the extra is missing, leaves the
        // container empty and the title unchanged.
        if (type == COMMISSION || type == SHARE_RANK){
            BaseFragment baseFragment = null ;
            String title = "" ;
            if(type == COMMISSION){
                title = "我的佣金" ;
                baseFragment = CommissionFragment.newInstance() ;
            }else if(type == SHARE_RANK) {
                title = "分享排行榜" ;
                baseFragment = ShareRankListFragment.newInstance() ;
            }
            toolbarTitle.setText(title);
            // baseFragment is non-null here because the outer check admits only the two values
            // that assign it.
            FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), baseFragment);
        }
    }

    @Override
    protected void initEvent() {

    }
}
