/*
 * Signs the user in from one screen in three ways: account and password, a WeChat authorization
 * request, and one-key phone-number login through PhoneNumberAuthHelper. init must run before
 * initEvent and any click, since it creates the WeChat api, the reused auth request and the
 * services the handlers use. The password and one-key paths end the same way. The returned
 * LoginInfo goes into APIConstants.LOGIN_INFO and UserInfoHelper, the activity result is set to
 * RESULT_OK with the activity's own intent, and the activity finishes.
 */
package com.dorrivel.yhwc.ui.fragment.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.flowable.SimpleResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.user.OneKeyLoginVerificationParam;
import com.dorrivel.yhwc.data.model.response.user.LoginInfo;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.account.ForgotPwActivity;
import com.dorrivel.yhwc.ui.view.LoadingDialog;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.Constants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.LoginUtil;
import com.dorrivel.yhwc.util.PhoneNumberAuthUtils;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.SPUtils;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.UserInfoHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uber.autodispose.FlowableSubscribeProxy;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 登录整体fragment，包含微信登录、密码登录、一键登录
 */
public class LoginFragment extends BaseFragment {
    @BindView(R.id.l_account)
    EditText account;
    @BindView(R.id.l_password)
    EditText password;
    @BindView(R.id.l_submit)
    Button submit;
    @BindView(R.id.wx_login)
    ImageView wxLogin;
    /**
     * Returns a fragment with an empty argument Bundle; no code here reads arguments back.
     */
    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void init(Bundle savedInstanceState) {
        // The submit button starts disabled and half transparent until the text watcher sees both
        // fields filled.
        submit.setClickable(false);
        submit.setAlpha(0.5f);
        spUtils = new SPUtils(getContext());
        userService = RetrofitUtil.create(UserService.class);
        api = WXAPIFactory.createWXAPI(getContext(), Constants.Wechat.APP_ID, false);

        // One request object is built here and reused by every tap that reaches wxLogin.
        req = new SendAuth.Req();
        //授权读取用户信息
        req.scope = "snsapi_userinfo";
        //自定义信息
        req.state = "wechat_sdk";
    }

    @Override
    public void initEvent() {
        account.addTextChangedListener(watcher);
        password.addTextChangedListener(watcher);
        // throttleFirst passes a tap and drops the ones that follow within 3 seconds, so taps at 0
        // s, 1 s and 3.5 s give two calls to wxLogin.
        RxView.clicks(wxLogin).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                wxLogin();
            }
        });
    }
    /**
     * Password and one-key login run at once; only forgot_pw sets intent, so startActivity runs
     * only for it, opening ForgotPwActivity with the extra type set to type_login.
     */
    @OnClick({R.id.l_submit, R.id.btOneKeyLogin,R.id.forgot_pw})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.l_submit:
                login();
                break;
            case R.id.btOneKeyLogin:
                oneKeyLogin();
                break;
            case R.id.forgot_pw:
                intent = new Intent(getContext(), ForgotPwActivity.class);
                intent.putExtra("type", "type_login");
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Null until init runs, so wxLogin depends on init having run first.
     */
    private IWXAPI api;
    private SendAuth.Req req;

    private void wxLogin() {
        // The request is sent only when WeChat is installed and supports the API; otherwise the
        // toast shows and nothing is sent.
        if (!(api.isWXAppInstalled() && api.isWXAppSupportAPI())) {
            ToastUtil.showShortToast(getContext(), "请安装最新版本的微信客户端");
            return;
        }
        ToastUtil.showShortToast(getContext(), "正在打开微信客户端, 请稍等");
        api.sendReq(req);
    }

    private SPUtils spUtils;
    private UserService userService;

    /**
     * If LoginUtil.login returns a null Flowable, the method ends with no request, and this code
     * shows no message. The subscription is tied to the fragment lifecycle by RxLifecycleUtils.
     */
    private void login() {
        Flowable flowable = LoginUtil.login(account.getText().toString(), password.getText().toString());
        if (flowable == null) {
            return;
        }
        ((FlowableSubscribeProxy) flowable.compose(new SimpleResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))).subscribe(new BaseSubscriber<LoginInfo>(getContext()) {
            @Override
            public void success(LoginInfo result) {
                APIConstants.LOGIN_INFO = result.userSimpleInfo;
                // The account is saved exactly as typed, next to the token taken from the
                // response.
                UserInfoHelper.saveLoginInfo(LoginFragment.this.getContext(), account.getText().toString(), result.userSimpleInfo.apiToken);
                getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
                getActivity().finish();
            }

            @Override
            public void error(RequestResultException error) {
                ToastUtil.showShortToast(LoginFragment.this.getContext(), error.getErrorMessage());
                // Clearing the password also fires the watcher, which disables submit again until
                // a new password is typed.
                password.setText("");
            }
        });
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both fields are read, not just s, because one watcher serves both; account "a" with
            // an empty password gives alpha 0.5 and a button that cannot be clicked.
            boolean enableLogin = false;
            if (password.getText().length() > 0 && account.getText().length() > 0) {
                enableLogin = true;
            }
            submit.setAlpha(enableLogin ? 1.0f : 0.5f);
            submit.setClickable(enableLogin);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * SDK一键登录取号，鉴权Service接口
     */

    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;

    /**
     * The helper, its setup and the loading dialog are created on the first tap and reused later.
     * Each tap shows the dialog and starts the environment check, whose answer arrives in
     * mTokenResultListener.
     */
    public void oneKeyLogin() {
        if (mPhoneNumberAuthHelper == null) {
            mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getContext(), mTokenResultListener);
            PhoneNumberAuthUtils.phoneNumberAuthHelperInit(mPhoneNumberAuthHelper, getContext());
            mLoadingDialog = new LoadingDialog(getContext());
        }

        mLoadingDialog.show();
        //检查当前环境是否支持一键登录，结果在mTokenResultListener中回调
        mPhoneNumberAuthHelper.checkEnvAvailable(2);
    }

    private LoadingDialog mLoadingDialog;
    //传入接口回调，即相关API的回调在此类中执行
    private TokenResultListener mTokenResultListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String s) {
            try {
                TokenRet tokenRet = TokenRet.fromJson(s);
                Log.i("TAG", "onTokenSuccess()：" + tokenRet);
                // Codes are compared as strings. 600024 requests the login token with 5000 passed
                // as the second argument. 600001 only dismisses the dialog. 600000 closes the auth
                // page and sends the token on. Any other code falls through with no action.
                if ("600024".equals(tokenRet.getCode())) {
                    //获取登录验证的token
                    mPhoneNumberAuthHelper.getLoginToken(getContext(), 5000);
                } else if ("600001".equals(tokenRet.getCode())) {
                    mLoadingDialog.dismiss();
                } else if ("600000".equals(tokenRet.getCode())) {
                    mPhoneNumberAuthHelper.hideLoginLoading();
                    mPhoneNumberAuthHelper.quitLoginPage();
                    String token = tokenRet.getToken();
                    // 获取token成功，把token交给服务器进行验证
                    oneKeyLoginVerification(token);
                }
            } catch (Exception e) {
                // A parse or callback failure closes the dialog, the loading view and the auth
                // page, as onTokenFailed does.
                e.printStackTrace();
                mLoadingDialog.dismiss();
                mPhoneNumberAuthHelper.hideLoginLoading();
                mPhoneNumberAuthHelper.quitLoginPage();
            }
        }

        @Override
        public void onTokenFailed(String s) {
            // The UI is closed before parsing, so it closes even when the result string cannot be
            // parsed; a parsed code is passed to PhoneNumberAuthUtils.analysisResultCode.
            mLoadingDialog.dismiss();
            mPhoneNumberAuthHelper.hideLoginLoading();
            mPhoneNumberAuthHelper.quitLoginPage();
            try {
                TokenRet tokenRet = TokenRet.fromJson(s);
                Log.i("TAG", "onTokenFailed()：" + tokenRet);
                PhoneNumberAuthUtils.analysisResultCode(tokenRet.getCode());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * A null or empty token stops with a toast. Otherwise the token is wrapped in
     * OneKeyLoginVerificationParam and sent as JSON, through HttpResultLoadingTransformer rather
     * than the simple transformer used by login.
     */
    private void oneKeyLoginVerification(String token) {
        if (TextUtils.isEmpty(token)) {
            ToastUtils.showLong("授权失败，请重试");
            return;
        }
        RetrofitUtil.create(UserService.class).oneKeyLoginVerification(GsonUtil.toJson(new OneKeyLoginVerificationParam(token)))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this)).subscribe(new BaseSubscriber<LoginInfo>(getContext()) {
            @Override
            public void success(LoginInfo result) {
                APIConstants.LOGIN_INFO = result.userSimpleInfo;
                // No account was typed on this path, so the mobile number from the response is
                // saved as the account.
                UserInfoHelper.saveLoginInfo(LoginFragment.this.getContext(), result.userSimpleInfo.mobile, result.userSimpleInfo.apiToken);
                getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
                getActivity().finish();
            }

            @Override
            public void error(RequestResultException error) {
                // Only a toast shows here; the auth page was already closed before this request
                // was sent.
                ToastUtils.showLong(error.getErrorMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        // Detaches mTokenResultListener from the helper before the fragment goes. The helper stays
        // null if one-key login was never tapped.
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.setAuthListener(null);
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutRes() {
        // This layout must contain every id that LoginFragment_ViewBinding looks up, or binding
        // fails.
        return R.layout.fragment_login;
    }
}
