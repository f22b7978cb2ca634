/*
 * Collects a password and an SMS code for one of four account flows, chosen by the status argument
 * that newInstance stores with the phone number. init reads both arguments, sets the password hint
 * and starts with submit disabled; the shared watcher then enables submit only while both fields
 * pass validation. get_auth_code asks for a code for the phone and status and, on success, runs a
 * countdown that disables that button. submit posts to the register, recover-login, recover-pay or
 * update endpoint matching the status; every success leaves the screen and every error re-enables
 * submit.
 */
package com.dorrivel.yhwc.ui.fragment.safe;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.user.FindLoginPwParams;
import com.dorrivel.yhwc.data.model.params.user.FindPayPwParams;
import com.dorrivel.yhwc.data.model.params.user.GetCodeParams;
import com.dorrivel.yhwc.data.model.params.user.RegisterParams;
import com.dorrivel.yhwc.data.model.params.user.UpdatePwParams;
import com.dorrivel.yhwc.data.model.response.user.LoginInfo;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.account.LoginActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.CountDownUtil;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.SPUtils;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.UserInfoHelper;
import com.dorrivel.yhwc.util.ValidateUtil;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Locale;

public class EnterPwAndCodeFragment extends BaseFragment {

    /**
     * 注册             status = 0
     * 找回登录密码      status = 1
     * 找回支付密码      status = 2
     * 修改登录密码      status = 4
     */
    public static final String PHONE = "phone";
    /**
     * Argument keys written by newInstance and read back in init.
     */
    public static final String STATUS = "status";
    @BindView(R.id.switch_show_pw)
    SwitchButton switchShowPw;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.get_auth_code)
    TextView getAuthCode;
    @BindView(R.id.submit)
    Button submit;
    /**
     * Created in init and shared by getAuthCode and submit, so neither may run before init.
     */
    private UserService userService;

    private String phone;
    /**
     * After init one of "0", "1", "2", "4" or ""; it picks the hint, is sent with the code request
     * and selects the endpoint in submit.
     */
    private String status;
    private SPUtils spUtils;

    public static EnterPwAndCodeFragment newInstance(String phone, String status) {
        Bundle args = new Bundle();
        args.putString(PHONE, phone);
        args.putString(STATUS, status);
        EnterPwAndCodeFragment fragment = new EnterPwAndCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        userService = RetrofitUtil.create(UserService.class);
        spUtils = new SPUtils(getContext());
        // Submit starts disabled until the watcher sees a valid password and code.
        submit.setClickable(false);
        submit.setAlpha(0.5f);
        // Reads the values newInstance stored; a fragment built without newInstance has no
        // arguments, and getArguments() returns null.
        phone = getArguments().getString(PHONE);
        status = getArguments().getString(STATUS);
        // A missing status becomes "" because a switch on a null String throws
        // NullPointerException; "" matches no case, so no hint is set.
        status = TextUtils.isEmpty(status) ? "" : status;
        switch (status) {
            case "0":
                password.setHint("请输入登录密码");
                break;
            case "1":
                password.setHint("请输入新的登录密码");
                break;
            case "2":
                password.setHint("请输入支付密码");
                break;
            case "4":
                password.setHint("请输入登录密码");
                break;
        }
    }

    @Override
    public void initEvent() {
        password.addTextChangedListener(valid);
        code.addTextChangedListener(valid);
    }

    /**
     * One watcher serves both fields and re-checks both on every change, so editing either one can
     * enable or disable submit. canSubmit is true when the password passes verifyPassword and the
     * code passes isValid.
     */
    private TextWatcher valid = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean canSubmit = ValidateUtil.verifyPassword(password.getText().toString())
                    && ValidateUtil.isValid(code.getText().toString());
            submit.setClickable(canSubmit);
            submit.setAlpha(canSubmit ? 1.0f : 0.5f);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @OnClick({R.id.switch_show_pw, R.id.get_auth_code, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.switch_show_pw:
                // When the switch is checked the password shows as plain text, otherwise it is
                // masked.
                boolean isChecked = switchShowPw.isChecked();
                password.setTransformationMethod(
                        isChecked ? HideReturnsTransformationMethod.getInstance() :
                                PasswordTransformationMethod.getInstance());
                // Puts the cursor back at the end of the password after the display mode changes.
                password.setSelection(password.length());
                break;
            case R.id.get_auth_code:
                getAuthCode();
                break;
            case R.id.submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void countBackwards() {
        // Each emitted value is shown as the seconds left and keeps the button disabled;
        // onComplete re-enables it and restores the label. The subscription is bound to this
        // fragment's lifecycle through RxLifecycleUtils.
        CountDownUtil.countdown(60)
                .as(RxLifecycleUtils.<Integer>bindLifecycle(this))
                .subscribe(new DisposableSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        getAuthCode.setEnabled(false);
                        getAuthCode.setText(String.format(Locale.CHINA, "重新发送(%ds)", integer));
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {
                        getAuthCode.setEnabled(true);
                        getAuthCode.setAlpha(1.0f);
                        getAuthCode.setText("获取");
                    }
                });
    }

    private void getAuthCode() {
        // The status is sent with the phone, so the requested code belongs to the current flow.
        GetCodeParams codeParams = new GetCodeParams(phone, status);
        userService.getCode(GsonUtil.toJson(codeParams))
                .compose(new HttpResultLoadingTransformer<String>())
                .as(RxLifecycleUtils.<String>bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String data) {
                        ToastUtil.showShortToast(getContext(), "发送成功");
                        // The countdown starts only after a successful send, so a failed request
                        // does not lock the button.
                        countBackwards();
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(getContext(), "发送失败");
                    }
                });
    }

    private void submit() {
        String pw = password.getText().toString();
        String authCode = code.getText().toString();
        // Blocks repeat taps while a request is in flight; every error handler below restores it.
        // If status matches no case nothing is sent, and submit stays unclickable until the next
        // text change makes the watcher check again.
        submit.setClickable(false);
        switch (status) {
            case "0":
                // The phone number fills three of the constructor's arguments; their order is
                // fixed by RegisterParams.
                RegisterParams registerParams = new RegisterParams(phone, pw, "", phone, phone, "1", authCode);
                userService.register(GsonUtil.toJson(registerParams))
                        .compose(new HttpResultLoadingTransformer<LoginInfo>())
                        .as(RxLifecycleUtils.<LoginInfo>bindLifecycle(this))
                        .subscribe(new BaseSubscriber<LoginInfo>(getContext()) {
                            @Override
                            public void success(LoginInfo data) {
                                // Registration also logs the user in: the token is saved with the
                                // phone, the returned user info goes into the static
                                // APIConstants.LOGIN_INFO, and backToBottonStack unwinds the
                                // activity stack.
                                UserInfoHelper.saveLoginInfo(getContext(), phone, data.userSimpleInfo.apiToken);
                                APIConstants.LOGIN_INFO = data.userSimpleInfo;
                                ActivityManager.getInstance().backToBottonStack();
                            }

                            @Override
                            public void error(RequestResultException e) {
                                submit.setClickable(true);
                                ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                            }
                        });
                break;
            case "1":
                FindLoginPwParams findLoginPwParams = new FindLoginPwParams(pw, authCode, phone);
                userService.findLoginPassword(GsonUtil.toJson(findLoginPwParams))
                        .compose(new HttpResultLoadingTransformer<String>())
                        .as(RxLifecycleUtils.<String>bindLifecycle(this))
                        .subscribe(new BaseSubscriber<String>(getContext()) {
                            @Override
                            public void success(String data) {
                                ToastUtil.showShortToast(getContext(), "登录密码修改成功");
                                // After a new login password the stack is unwound and
                                // LoginActivity is started, so the next screen is the login page.
                                ActivityManager.getInstance().backToBottonStack();
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            }

                            @Override
                            public void error(RequestResultException e) {
                                submit.setClickable(true);
                                ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                            }
                        });
                break;
            case "2":
                FindPayPwParams findPayPwParams = new FindPayPwParams(pw, authCode, phone);
                userService.findPayPassword(GsonUtil.toJson(findPayPwParams))
                        .compose(new HttpResultLoadingTransformer<String>())
                        .as(RxLifecycleUtils.<String>bindLifecycle(this))
                        .subscribe(new BaseSubscriber<String>(getContext()) {
                            @Override
                            public void success(String data) {
                                ToastUtil.showShortToast(getContext(), "支付密码修改成功");
                                // A new pay password only finishes the host activity; unlike
                                // statuses 1 and 4, it neither unwinds the stack nor opens the
                                // login page.
                                getActivity().finish();
                            }

                            @Override
                            public void error(RequestResultException e) {
                                submit.setClickable(true);
                                ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                            }
                        });
                break;
            case "4":
                // UpdatePwParams takes the code before the password, unlike FindLoginPwParams and
                // FindPayPwParams, so keep this argument order when editing.
                UpdatePwParams updatePwParams = new UpdatePwParams(authCode, pw, phone);
                userService.updatePassWord(GsonUtil.toJson(updatePwParams))
                        .compose(new HttpResultLoadingTransformer<String>())
                        .as(RxLifecycleUtils.<String>bindLifecycle(this))
                        .subscribe(new BaseSubscriber<String>(getContext()) {
                            @Override
                            public void success(String data) {
                                ToastUtil.showShortToast(getContext(), "修改成功");
                                ActivityManager.getInstance().backToBottonStack();
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            }

                            @Override
                            public void error(RequestResultException e) {
                                submit.setClickable(true);
                                ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                            }
                        });
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_enter_password_and_code;
    }
}
