/*
 * Hosts BindCreditCradFragment inside the container of activity_bind_credit_card. The fragment is
 * placed during init, and the activity adds no events of its own.
 */
package com.dorrivel.yhwc.ui.activity.bind;

import android.os.Bundle;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.wealth.BindCreditCradFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

public class BindCreditCardActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {

        FragmentUtils.replaceFragmentToActivity(R.id.container,
                getSupportFragmentManager(), BindCreditCradFragment.newInstance());

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_bind_credit_card;
    }

    @Override
    public void initEvent() {


    }
}
