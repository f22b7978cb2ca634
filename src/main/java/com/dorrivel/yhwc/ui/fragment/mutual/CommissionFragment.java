/*
 * Hub fragment whose three clickable views open other screens. `tv_cash` and `tv_m` both open
 * `MCommissionActivity`, with the extra "type" set to 2 and 1 respectively. `tv_all` opens
 * `MRankActivity` with "RANK_TYPE" set to `TOTAL_INCOME`. Setup and event hooks are empty because
 * the `@OnClick` binding handles all interaction.
 */
package com.dorrivel.yhwc.ui.fragment.mutual;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.ui.activity.mutual.MCommissionActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MRankActivity;

public class CommissionFragment extends BaseFragment {


    /**
     * Takes no parameters; it attaches an empty arguments bundle.
     */
    public static CommissionFragment newInstance() {
        Bundle args = new Bundle();
        CommissionFragment fragment = new CommissionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_commission;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.tv_all, R.id.tv_cash, R.id.tv_m})
    public void onClick(View view) {
        // The two commission buttons set a class on this shared intent, while `tv_all` replaces it
        // with one aimed at `MRankActivity`.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_cash:
                intent.setClass(getContext(), MCommissionActivity.class);
                intent.putExtra("type", 2);
                break;
            case R.id.tv_m:
                intent.setClass(getContext(), MCommissionActivity.class);
                // Same activity as `tv_cash`; only the "type" extra tells the two apart, 1 here
                // and 2 for cash.
                intent.putExtra("type", 1);
                break;
            case R.id.tv_all:
                intent = new Intent(getContext(),MRankActivity.class);
                intent.putExtra("RANK_TYPE", MRankActivity.TOTAL_INCOME);
                break;
            default:
        }
        // Launches whichever intent the matching case built.
        startActivity(intent);
    }
}
