/*
 * Shows whether the account is currently linked to WeChat and starts either the unbind flow or a
 * WeChat sign-in for binding. init reads the mobile number, the WeChat nickname and the bind flag
 * from the hosting activity's intent, then sets the icon, the status text and the button label to
 * match. The button's clicks are throttled. For a bound account a click moves to BindStep2Fragment
 * in the same container, where unbinding is confirmed with an SMS code. For an unbound account a
 * click sends a WeChat authorization request through the WeChat open SDK.
 */
package com.dorrivel.yhwc.ui.fragment.bind;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.util.Constants;
import com.dorrivel.yhwc.util.FragmentUtils;
import com.dorrivel.yhwc.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class BindStep1Fragment extends BaseFragment {

    @BindView(R.id.bind_link)
    ImageView bindLink;
    @BindView(R.id.bind_state_txt)
    TextView bindStateTxt;
    @BindView(R.id.next_step)
    Button nextStep;

    private String mobile;

    private String wechatNickName;

    /**
     * Comes from the "is_bind" extra and defaults to false, so a missing extra is treated as not
     * bound; it picks both the text shown and what the button does.
     */
    private boolean isBind;

    private IWXAPI api;

    /**
     * The Bundle stays empty because every step reads its input from the activity intent, not from
     * fragment arguments.
     */
    public static BindStep1Fragment newInstance() {
        Bundle args = new Bundle();
        BindStep1Fragment fragment = new BindStep1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_bind_step1;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Reading from the shared activity intent means steps one, two and three all see the same
        // mobile, nickname and bind flag without passing them along.
        mobile = getActivity().getIntent().getStringExtra("mobile");
        wechatNickName = getActivity().getIntent().getStringExtra("wechat_nickname");
        isBind = getActivity().getIntent().getBooleanExtra("is_bind", false);
        if (isBind) {
            bindLink.setVisibility(View.VISIBLE);
            // String concatenation turns a missing extra into the text "null" inside the message.
            bindStateTxt.setText(String.valueOf("当前账号" + mobile + "已绑定微信号" + wechatNickName + ",解绑后须重新绑定才能使用微信快捷登录"));
            nextStep.setText("解除绑定");
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
            // between the two states.
            bindLink.setVisibility(View.INVISIBLE);
            bindStateTxt.setText("当前未绑定微信号,可绑定微信号快捷登录");
            nextStep.setText("去绑定");
        }
        // throttleFirst lets the first click through and drops any others in the next three
        // seconds, so a double tap cannot open WeChat twice or push step two twice.
        RxView.clicks(nextStep)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (isBind) {
                            getCode();
                        } else {
                            callWechat();
                        }
                    }
                });
    }

    private void callWechat(){
        ToastUtil.showShortToast(getContext(), "正在打开微信");
        // The API object is created and registered with the app id before sendReq. sendReq only
        // hands the request to WeChat, and no authorization result comes back to this method.
        api = WXAPIFactory.createWXAPI(getActivity(), Constants.Wechat.APP_ID, true);
        api.registerApp(Constants.Wechat.APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for access to the user's profile, and the state string is
        // returned unchanged with the authorization response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    @Override
    public void initEvent() {

    }

    /**
     * Only switches to step two; the verification code is requested there, when the user taps its
     * get-code view.
     */
    private void getCode() {
        FragmentUtils.replaceFragmentToActivity(R.id.container, getFragmentManager(), BindStep2Fragment.newInstance(), "");
    }

}
