/*
 * Final step, which shows the result of the bind or unbind and returns to the main screen. The
 * bind flag in the intent describes the state before the flow began: true means the account was
 * just unbound, and false means it was just bound. The button starts MainActivity, removes the
 * current activity from ActivityManager and, if MainActivity is then the current activity,
 * switches it to the home tab.
 */
package com.dorrivel.yhwc.ui.fragment.bind;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.ui.activity.main.MainActivity;
import com.dorrivel.yhwc.util.ActivityManager;

public class BindStep3Fragment extends BaseFragment {

    @BindView(R.id.bind_link)
    ImageView bindLink;
    @BindView(R.id.bind_state_txt)
    TextView bindStateTxt;
    @BindView(R.id.hang_round)
    Button hangRound;

    private String mobile;

    private String wechatNickName;

    private boolean isBind;

    public static BindStep3Fragment newInstance() {
        Bundle args = new Bundle();
        BindStep3Fragment fragment = new BindStep3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_bind_step3;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mobile = getActivity().getIntent().getStringExtra("mobile");
        wechatNickName = getActivity().getIntent().getStringExtra("wechat_nickname");
        isBind = getActivity().getIntent().getBooleanExtra("is_bind", false);

        // A true flag here means the account was bound when the flow started, so it is now unbound
        // and the disconnect icon is shown.
        if (isBind) {
            bindLink.setImageResource(R.mipmap.disconnect);
            bindStateTxt.setText(String.valueOf("手机号" + mobile + "已解除绑定微信号"));
        } else {
            bindLink.setImageResource(R.mipmap.link);
            bindStateTxt.setText(String.valueOf("手机号" + mobile + "已绑定微信号" + wechatNickName));
        }
    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.hang_round)
    public void onClick() {
        // MainActivity is started before this activity is popped. After the pop, the
        // ActivityManager check decides whether to switch tabs; if the current activity is not
        // MainActivity, no tab is changed.
        startActivity(new Intent(getContext(), MainActivity.class));
        ActivityManager.getInstance().popActivity(getActivity());
        if (ActivityManager.getInstance().currentActivity() instanceof MainActivity) {
            ((MainActivity) ActivityManager.getInstance().currentActivity()).switchTab(R.string.home);
        }
    }
}
