/*
 * Hosts the withdrawal flow in one container. It starts with WithDrawFragment, and
 * inputPwdFragment swaps in WithDrawPwdFragment for the given amount and retitles the toolbar 支付密码
 * (payment password). Back and Up first try to pop the fragment back stack and restore the 提现
 * (withdraw) title; when nothing pops, the activity is removed through ActivityManager.
 */
package com.dorrivel.yhwc.ui.activity.n;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.n.user.WithDrawFragment;
import com.dorrivel.yhwc.ui.fragment.n.user.WithDrawPwdFragment;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.FragmentUtils;

public class WithDrawActivity extends BaseActivity {

  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_withdraw;
  }

  @Override
  protected void init() {
    FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), WithDrawFragment.newInstance());
  }

  public void inputPwdFragment(String withdraw) {
    FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), WithDrawPwdFragment.newInstance(withdraw), "WithDrawPwdFragment");
    toolbarTitle.setText("支付密码");
  }

  @Override
  protected void initEvent() {

  }

  @Override
  public void onBackPressed() {
    if (FragmentUtils.popBackStack(getSupportFragmentManager())) {
      toolbarTitle.setText("提现");
    } else {
      ActivityManager.getInstance().popActivity(this);
    }
  }

  @Override
  public boolean onSupportNavigateUp() {
    if (FragmentUtils.popBackStack(getSupportFragmentManager())) {
      toolbarTitle.setText("提现");
      return true;
    } else {
      ActivityManager.getInstance().popActivity(this);
      // After removing this activity from the manager, it returns the superclass result.
      return super.onSupportNavigateUp();
    }
  }

}
