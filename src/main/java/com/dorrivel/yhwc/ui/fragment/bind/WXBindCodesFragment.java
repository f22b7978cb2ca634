/*
 * Lets the user bind a WeChat account to a phone number by entering a verification code, plus a
 * password when the number is not yet registered, and then logs in. newInstance puts the phone
 * number and the registered flag into the arguments, and init reads them back along with the
 * WeChat profile from the host activity's intent. A single TextWatcher on both inputs decides
 * whether submit can be tapped. Tapping get_auth_code requests a code and then runs a 60-step
 * countdown. Tapping submit sends the bind request, stores the WeChat profile, and runs
 * auto-login, which returns to the main screen on the "mine" tab.
 */
package com.dorrivel.yhwc.ui.fragment.bind;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.user.BindByOtherAndPw;
import com.dorrivel.yhwc.data.model.params.user.GetCodeParams;
import com.dorrivel.yhwc.data.model.response.user.LoginInfo;
import com.dorrivel.yhwc.data.model.response.wechat.WxUserInfo;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.main.MainActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.CountDownUtil;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.LoginUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.SPUtils;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.UserInfoHelper;
import com.dorrivel.yhwc.util.ValidateUtil;

import io.reactivex.Flowable;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * <pre>
 *     desc   : 微信绑定的时候，输入验证码页面
 * </pre>
 */
public class WXBindCodesFragment extends BaseFragment {

    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.get_auth_code)
    TextView getAuthCode;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.switch_show_pw)
    SwitchButton switchShowPw;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;

    private UserService userService;
    private String phone;
    private boolean isRunning = false;
    private SPUtils spUtils;
    private boolean isRegister;
    private WxUserInfo userInfo;

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both a valid password and a valid code are needed when the number is not registered.
            // When it is registered, the code alone is enough, which matches the password row
            // being hidden in init. For example, a registered user who types a valid code makes
            // submit clickable at full opacity.
            boolean isOk;
            if (!isRegister) {
                isOk = ValidateUtil.verifyPassword(password.getText().toString())
                        && ValidateUtil.isValid(code.getText().toString());
            } else {
                isOk = ValidateUtil.isValid(code.getText().toString());
            }
            // The button is gated with setClickable and alpha rather than setEnabled, so the 0.5
            // alpha is the only visual sign that it is off.
            submit.setClickable(isOk);
            submit.setAlpha(isOk ? 1.0f : 0.5f);
            getAuthCode.setClickable(!isRunning);
            getAuthCode.setAlpha(isRunning ? 0.5f : 1.0f);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * The keys "phone_num" and "is_register" must match the ones init reads.
     */
    public static WXBindCodesFragment newInstance(String phone, boolean isRegister) {
        Bundle args = new Bundle();
        args.putString("phone_num", phone);
        args.putBoolean("is_register", isRegister);
        WXBindCodesFragment fragment = new WXBindCodesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        spUtils = new SPUtils(getContext());
        userService = RetrofitUtil.create(UserService.class);
        // A missing phone number becomes an empty string, so the code request and the bind request
        // never carry null.
        phone = getArguments().getString("phone_num") == null
                ? "" :
                getArguments().getString("phone_num");
        isRegister = getArguments().getBoolean("is_register", false);
        // The password row is shown only for numbers that are not registered.
        llPassword.setVisibility(
                isRegister ? View.GONE : View.VISIBLE);
        // The host activity must supply "wx_user_info", because WXBinding reads unionId, nickName
        // and headImgUrl from it.
        userInfo = getActivity().getIntent().getParcelableExtra("wx_user_info");
        // Submit starts dimmed and unclickable until the first text change runs the watcher.
        submit.setClickable(false);
        submit.setAlpha(0.5f);
    }

    @Override
    public void initEvent() {
        // Sharing one watcher means that editing either field re-evaluates both conditions.
        code.addTextChangedListener(watcher);
        password.addTextChangedListener(watcher);
    }

    @OnClick({R.id.get_auth_code, R.id.switch_show_pw, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_auth_code:
                getAuthCode();
                break;
            case R.id.switch_show_pw:
                // When the switch is checked the password shows as plain text; when it is
                // unchecked it is masked.
                boolean checked = switchShowPw.isChecked();

                password.setTransformationMethod(checked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // This puts the cursor back at the end of the text after the transformation
                // changes.
                password.setSelection(password.length());
                break;
            case R.id.submit:
                WXBinding();
                break;
        }
    }

    /**
     * 绑定微信
     */
    private void WXBinding() {
        // The request carries the code, the WeChat unionId, the phone number, the nickname, the
        // avatar and the password. The password field is read even when its row is hidden.
        userService.bindByOtherAndPw(GsonUtil.toJson(new BindByOtherAndPw(
                code.getText().toString(),
                "wechat",
                userInfo.unionId,
                "mobile",
                phone,
                userInfo.nickName,
                userInfo.headImgUrl,
                password.getText().toString())))
                .compose(new HttpResultLoadingTransformer<String>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String data) {
                        // The WeChat profile is saved as JSON before Login runs.
                        UserInfoHelper.saveWXLoginInfo(getContext(), "", GsonUtil.toJson(userInfo));
                        Login();
                    }

                    @Override
                    public void error(RequestResultException ex) {
                        ToastUtil.showShortToast(getContext(), ex.getErrorMessage());
                    }
                });
    }

    private void Login() {
        Flowable<LoginInfo> flowable = LoginUtil.autoLogin(getContext());
        boolean isLogin = UserInfoHelper.isLogin(getContext());
        // Login does anything only when autoLogin returns a Flowable and isLogin reports true;
        // otherwise the user stays on this screen with no message.
        if (flowable != null && isLogin) {
            flowable.as(RxLifecycleUtils.bindLifecycle(this))
                    .subscribe(new BaseSubscriber<LoginInfo>(getContext()) {
                        @Override
                        public void success(LoginInfo data) {
                            // The cast requires the activity left on top after backToBottonStack
                            // to be a MainActivity.
                            APIConstants.LOGIN_INFO = data.userSimpleInfo;
                            //返回主页面并切换到"我的"
                            ActivityManager.getInstance().backToBottonStack();
                            ((MainActivity) ActivityManager.getInstance().lastActivity()).switchTab(R.string.mine);
                        }

                        @Override
                        public void error(RequestResultException ex) {
                            ToastUtil.showShortToast(getContext(), ex.getErrorMessage());
                            // A failed login shows the error and clears the stored login data.
                            UserInfoHelper.logoutClearInfo(getContext());
                        }
                    });
        }
    }


    /**
     * 获取验证码
     */
    private void getAuthCode() {
        // The request sends the phone number with the type value "3".
        String json = GsonUtil.toJson(new GetCodeParams(
                phone, "3"));

        userService
                .getCode(json)
                .compose(new HttpResultLoadingTransformer<String>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String data) {
                        Toast.makeText(getContext(), "发送成功", Toast.LENGTH_SHORT).show();
                        // The countdown starts only after the server confirms that the code was
                        // sent.
                        countBackwards();
                    }

                    @Override
                    public void error(RequestResultException ex) {
                        ToastUtil.showShortToast(getContext(), ex.getErrorMessage());
                    }
                });
    }

    private void countBackwards() {
        // Each emitted value is shown as the button label; for example, 42 becomes "重新发送(42s)".
        // The button stays disabled until onComplete runs.
        CountDownUtil.countdown(60)
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(
                        new DisposableSubscriber<Integer>() {
                            @Override
                            @SuppressLint("DefaultLocale")
                            public void onNext(Integer integer) {
                                // This guards against the bound view being null when a tick
                                // arrives.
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
                                // When the countdown ends, the button is enabled again and its
                                // label is restored.
                                if (getAuthCode != null) {
                                    getAuthCode.setEnabled(true);
                                    getAuthCode.setText("获取");
                                }
                            }
                        }
                );
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_wx_phone_codes;
    }
}
