/*
 * Places a FaceCardListFragment into the container of activity_branch_card_list and uses
 * R.id.toolbar as the toolbar. The not-use-card view ends the screen with an OK result and no card
 * chosen.
 */
package com.dorrivel.yhwc.ui.activity.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.branch.FaceCardListFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

public class FaceCardListActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.not_use_card)
    TextView notUseCard;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_branch_card_list;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        FragmentUtils.replaceFragmentToActivity(R.id.container,getSupportFragmentManager(), FaceCardListFragment.newInstance());
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }


    @OnClick({ R.id.not_use_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.not_use_card:
                // The caller's own intent is returned as the result. It carries the fixed position
                // -101 rather than a list index, so the caller can tell this choice apart from
                // picking a card.
                getIntent().putExtra("face_card_position", -101);
                setResult(RESULT_OK, getIntent());
                finish();
                break;
        }
    }
}
