/*
 * Acts as a menu of three entries: the two commission entries open the commission screen with kind
 * 1 (M) or kind 2 (cash), and the third opens the ranking screen.
 */
package com.dorrivel.yhwc.ui.fragment.n.mutual;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseFragment;
import com.dorrivel.yhwc.ui.activity.n.MCommissionActivity;
import com.dorrivel.yhwc.ui.activity.n.MRankActivity;

public class CommissionFragment extends BaseFragment {


    public static CommissionFragment newInstance() {
        Bundle bundle = new Bundle();
        CommissionFragment fragment = new CommissionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_commission;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.tv_m, R.id.tv_cash, R.id.tv_all})
    public void onClick(View view) {

        // Each case sets the target on this intent, and the view ids handled by the @OnClick
        // annotation all match a case.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_m:
                intent.setClass(mActivity, MCommissionActivity.class);
                intent.putExtra("type", 1);
                break;
            case R.id.tv_cash:
                intent.setClass(mActivity, MCommissionActivity.class);
                intent.putExtra("type", 2);
                break;
            case R.id.tv_all:
                // The ranking screen gets a new intent carrying its own "RANK_TYPE" extra instead
                // of "type".
                intent = new Intent(mActivity, MRankActivity.class);
                intent.putExtra("RANK_TYPE", 5);
                break;
            default:
                break;
        }
        startActivity(intent);

    }
}
