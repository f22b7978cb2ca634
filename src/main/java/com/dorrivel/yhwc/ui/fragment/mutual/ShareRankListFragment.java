/*
 * Offers three text views that each open MRankActivity. The clicked view's id decides which rank
 * constant is put in the Intent under the key "RANK_TYPE". init and initEvent do nothing, so the
 * fragment has no state.
 */
package com.dorrivel.yhwc.ui.fragment.mutual;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.ui.activity.mutual.MRankActivity;

public class ShareRankListFragment extends BaseFragment {

    public static ShareRankListFragment newInstance() {
        Bundle args = new Bundle();

        ShareRankListFragment fragment = new ShareRankListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initEvent() {
    }

    /**
     * Only these three ids are bound, and each matches a case in the switch, so every Intent that
     * is started carries a RANK_TYPE extra.
     */
    @OnClick({R.id.tv_share, R.id.tv_income, R.id.tv_xiaxian})
    public void onClick(View view) {
        Intent intent = new Intent(getContext(), MRankActivity.class);
        switch (view.getId()) {
            case R.id.tv_income:
                //收益
                intent.putExtra("RANK_TYPE", MRankActivity.INCOME_RANK);
                break;
            case R.id.tv_xiaxian:
                //下线
                intent.putExtra("RANK_TYPE", MRankActivity.XIAXIAN_RANK);
                break;
            case R.id.tv_share:
                //分享
                intent.putExtra("RANK_TYPE", MRankActivity.SHARE_RANK);
                break;
        }
        startActivity(intent);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_share_rank_list;
    }
}
