/*
 * Second step, where an SMS code sent to the account's mobile number confirms binding or unbinding
 * WeChat. init reads the same intent extras as step one plus the WeChat user info, creates the
 * Retrofit UserService and makes the confirm button unclickable. initEvent makes the button
 * clickable only while the typed code passes ValidateUtil. Clicks go to getCode, bindWechat or
 * unBindWechat. Each of these turns a params object into JSON, shows loading through
 * HttpResultLoadingTransformer, ties the request to the fragment lifecycle and shows server errors
 * as a toast. A successful code request starts a 60-second resend countdown, and a successful bind
 * or unbind replaces this fragment with BindStep3Fragment.
 */
package com.dorrivel.yhwc.ui.fragment.bind;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.BaseApplication;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.user.BindByOther;
import com.dorrivel.yhwc.data.model.params.user.GetCodeParams;
import com.dorrivel.yhwc.data.model.params.user.Unbind;
import com.dorrivel.yhwc.data.model.response.wechat.WxUserInfo;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.CountDownUtil;
import com.dorrivel.yhwc.util.FragmentUtils;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.UserInfoHelper;
import com.dorrivel.yhwc.util.ValidateUtil;

import io.reactivex.subscribers.DisposableSubscriber;

public class BindStep2Fragment extends BaseFragment {

    @BindView(R.id.bind_link)
    ImageView bindLink;
    @BindView(R.id.bind_mobile)
    TextView bindMobile;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.get_auth_code)
    TextView getAuthCode;
    @BindView(R.id.next_step)
    Button nextStep;

    private UserService userService;

    /**
     * Code-type values sent with the code request so the server knows its purpose; getCode picks
     * UNBINDCODE when isBind is true and BINDCODE otherwise.
     */
    private static final String BINDCODE = "5";

    private static final String UNBINDCODE = "6";

    private String mobile;

    private String wechatNickName;

    private boolean isBind;

    /**
     * Parcelable read from the "wx_user_info" extra. Only bindWechat dereferences it, so it must
     * be present whenever isBind is false.
     */
    private WxUserInfo userInfo;

    public static BindStep2Fragment newInstance() {
        Bundle args = new Bundle();
        BindStep2Fragment fragment = new BindStep2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_bind_step2;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mobile = getActivity().getIntent().getStringExtra("mobile");
        wechatNickName = getActivity().getIntent().getStringExtra("wechat_nickname");
        isBind = getActivity().getIntent().getBooleanExtra("is_bind", false);
        userInfo = getActivity().getIntent().getParcelableExtra("wx_user_info");
        // Created here because all three request methods go through userService, and clicks can
        // only arrive after init.
        userService = RetrofitUtil.create(UserService.class);
        bindMobile.setText(String.valueOf("手机号: " + mobile));
        // The confirm button stays unclickable until the text watcher finds a valid code.
        nextStep.setClickable(false);
        if (isBind) {
            nextStep.setText("确定解绑");
        } else {
            nextStep.setText("确定绑定");
        }
    }

    @Override
    public void initEvent() {
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. A valid code makes the button clickable at full opacity, and
                // anything else makes it unclickable at half opacity. setAlpha needs API 11, which
                // the TargetApi annotation marks.
                boolean isValid = ValidateUtil.isValid(code.getText().toString());
                nextStep.setClickable(isValid);
                nextStep.setAlpha(isValid ? 1F : 0.5F);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * One handler serves both views and chooses the action from the clicked view's id.
     */
    @OnClick({R.id.get_auth_code, R.id.next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_auth_code:
                getCode();
                break;
            case R.id.next_step:
                if (isBind) {
                    unBindWechat();
                } else {
                    bindWechat();
                }
                break;
        }
    }

    private void getCode() {
        // For example, an account that is already bound sends purpose "6", and an unbound account
        // sends "5".
        userService.getCode(GsonUtil.toJson(new GetCodeParams(mobile, isBind ? UNBINDCODE : BINDCODE)))
                .compose(new HttpResultLoadingTransformer<String>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String data) {
                        Toast.makeText(BindStep2Fragment.this.getContext(), "发送成功", Toast.LENGTH_SHORT).show();
                        // The countdown starts only after a successful send, so a failed request
                        // leaves the get-code view enabled for a retry.
                        countBackwards();
                    }
                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(BindStep2Fragment.this.getContext(),e.getErrorMessage());
                    }

                });

    }

    private void bindWechat() {
        // Sends the typed code, the account as type "mobile" with its number, and the WeChat
        // identity as type "wechat" with unionId, nickname and head image URL from userInfo.
        userService.bindByOther(GsonUtil.toJson(new BindByOther(code.getText().toString(), "mobile", mobile, "wechat", userInfo.unionId,userInfo.nickName,userInfo.headImgUrl)))
                .compose(new HttpResultLoadingTransformer<String>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String data) {
                        FragmentUtils.replaceFragmentToActivity(R.id.container, BindStep2Fragment.this.getFragmentManager(), BindStep3Fragment.newInstance(), "");
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(BindStep2Fragment.this.getContext(),e.getErrorMessage());
                    }
                });

    }

    private void unBindWechat() {
        // Unbinding sends the platform name, the typed code and the mobile number; no WeChat user
        // info is needed.
        userService.unBind(GsonUtil.toJson(new Unbind("wechat", code.getText().toString(), mobile)))
                .compose(new HttpResultLoadingTransformer<String>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String data) {
                        // login method 1 keeps local session data, which is cleared after unbinding
                        switch (UserInfoHelper.getLoginMethod(BindStep2Fragment.this.getContext())) {
                            // Clears the stored user info, the in-memory LOGIN_INFO and all
                            // cookies together, so the old session is dropped everywhere it is
                            // held. Any other login method falls through to default, where nothing
                            // is cleared.
                            case 1:
                                UserInfoHelper.logoutClearInfo(BindStep2Fragment.this.getContext());
                                APIConstants.LOGIN_INFO = null;
                                BaseApplication.clearAllCookie();
                                break;
                            default:
                                break;
                        }
                        // Step three follows in both login cases; it reads is_bind from the intent
                        // and shows the outcome of the unbind.
                        FragmentUtils.replaceFragmentToActivity(R.id.container, BindStep2Fragment.this.getFragmentManager(), BindStep3Fragment.newInstance(), "");
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(BindStep2Fragment.this.getContext(),e.getErrorMessage());
                    }
                });

    }

    private void countBackwards() {
        // Each value the countdown emits is shown as the seconds left before a resend, for example
        // 42 gives the label with "(42s)". The subscription is bound to the fragment lifecycle.
        CountDownUtil.countdown(60)
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new DisposableSubscriber<Integer>() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onNext(Integer integer) {
                        // Guards against an emission arriving after the view fields were cleared,
                        // in which case there is no view to update.
                        if (getAuthCode != null) {
                            getAuthCode.setEnabled(false);
                            getAuthCode.setText(String.format("重新发送(%ds)", integer));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {
                        // When the countdown completes, the view is enabled again and the original
                        // get-code label is restored.
                        if (getAuthCode != null) {
                            getAuthCode.setEnabled(true);
                            getAuthCode.setText("获取");
                        }
                    }
                });
    }
}
