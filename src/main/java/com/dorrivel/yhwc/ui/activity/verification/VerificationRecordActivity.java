/*
 * Shows verification records by putting a VerificationRecordByDateFragment into its container.
 * setTitle(int) is overridden so titles go to the layout's own title view.
 */
package com.dorrivel.yhwc.ui.activity.verification;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.verification.VerificationRecordByDateFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

public class VerificationRecordActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;

    @Override
    public void init(Bundle savedInstanceState) {
        // Passes a new fragment whenever init runs, regardless of savedInstanceState.
        FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), VerificationRecordByDateFragment.newInstance());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_verification_record;
    }

    @Override
    public void initEvent() {

    }

    /**
     * Writes the title into the bound TextView instead of the window title. Any setTitle(int) call
     * therefore requires the title view to be bound already.
     */
    @Override
    public void setTitle(int titleId) {
        title.setText(titleId);
    }

}
