/*
 * Shows a transaction detail fragment under a toolbar title chosen from the show_type extra, which
 * callers fill with a string resource id (currency, money or credit) rather than with text.
 */
package com.dorrivel.yhwc.ui.activity.browse;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.wealth.TranscationDetailFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

public class TranscationDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_transcation_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The default 0 matches none of the three ids, so the title is left as the layout sets it.
        int type = getIntent().getIntExtra("show_type",0);
        if (type == R.string.currency){
            toolbarTitle.setText("提货权明细");
        }else if(type == R.string.money){
            toolbarTitle.setText("现金明细");
        }else if(type == R.string.credit){
            toolbarTitle.setText("预授提货权明细");
        }
        FragmentUtils.replaceFragmentToActivity(R.id.container,getSupportFragmentManager(), TranscationDetailFragment.newInstance());
    }

    @Override
    public void initEvent() {

    }
}
