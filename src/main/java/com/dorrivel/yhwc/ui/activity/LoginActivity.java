/*
 * Sign-in screen offering account login and WeChat authorization. One TextWatcher on both fields
 * enables the submit button only while neither field is empty. Submit calls UserService.login;
 * when the server accepts, the user is published into APIConstants.LOGIN_INFO, the credentials and
 * login method are saved to preferences, and the activity finishes with RESULT_OK. The WeChat icon
 * sends a SendAuth request through the IWXAPI client created in init, with at most one request per
 * three-second burst of taps.
 */
package com.dorrivel.yhwc.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.LoginInfo;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.dataService.UserService;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.WeiXinConstant;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import rx.functions.Action1;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class LoginActivity extends BaseActivity {

    @BindView(R.id.l_account)
    EditText account;
    @BindView(R.id.l_password)
    EditText password;
    @BindView(R.id.l_submit)
    Button submit;
    @BindView(R.id.wx_login)
    ImageView wxLogin;
    private UserService userService;
    private IWXAPI api;

    /**
     * Shared by both fields. It re-reads both fields instead of using s, so an edit in either one
     * re-evaluates the combined state.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean clickable = password.getText().length() > 0 && account.getText().length() > 0;
            // Full opacity marks the enabled state and half opacity the disabled one, and
            // clickability follows the same flag. Example: account "a" and empty password gives
            // alpha 0.5 and not clickable.
            submit.setAlpha(clickable ? 1 : (float) .5);
            submit.setClickable(clickable);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    public int getLayoutRes() {
        return R.layout.activity_login_n;
    }


    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }


    @Override
    protected void init() {
        // Both fields start empty and the watcher fires only on change, so the disabled look has
        // to be set here by hand.
        submit.setClickable(false);
        submit.setAlpha((float) 0.5);
        userService = new UserService();
        // The client is built once here and reused by wxLogin. userService is likewise created
        // here, before login can use it.
        api = WXAPIFactory.createWXAPI(this, WeiXinConstant.APP_ID, false);
    }

    @Override
    protected void initEvent() {
        account.addTextChangedListener(watcher);
        password.addTextChangedListener(watcher);

        // 微信登录
        RxView.clicks(wxLogin).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Reached at most once per three-second window. throttleFirst passes the
                        // first click and drops every click after it until three seconds have
                        // passed, so quick taps do not send several auth requests.
                        wxLogin();
                    }
                });
    }

    private void wxLogin() {
        // 检查是否安装微信客户端
        boolean wxSupport = api.isWXAppInstalled() && api.isWXAppSupportAPI();
        // Both conditions must hold: the WeChat app is installed and it supports the API.
        // Otherwise the user only gets a toast asking them to install the latest WeChat client.
        if (wxSupport) {
            ToastUtil.showShortToast(mContext, "正在打开微信客户端, 请稍等");
            // 发送授权请求
            SendAuth.Req sendAuth = new SendAuth.Req();
            // The scope asks for user-info authorization. The state string travels with the
            // request and is returned with the auth response, so a receiver can match the two.
            sendAuth.scope = "snsapi_userinfo";
            sendAuth.state = "wechat_sdk";
            api.sendReq(sendAuth);
        } else {
            ToastUtil.showShortToast(mContext, "请安装最新版本的微信客户端");
        }
    }

    @OnClick({2131689702, 2131689705, 2131689706, 2131689707})
    public void onClick(View view) {
        // The intent is built before the switch. The submit branch returns early because login
        // stays on this screen until the server answers. The forgot-password branch adds a "type"
        // extra that tells ForgotPwActivity it was opened from login.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.l_submit:
                login();
                return;
            case R.id.forgot_pw:
                intent.setClass(this, ForgotPwActivity.class);
                intent.putExtra("type", "type_login");
                break;
            case R.id.register:
                intent.setClass(this, RegisterActivity.class);
                break;
        }
        startActivity(intent);
    }

    private void login() {
        userService.login(account.getText().toString(), password.getText().toString(), new JsonCallBack<LoginInfo>() {
            @Override
            public void onSuccess(String json, ResponseMessage msg, LoginInfo data, int id) {
                // A messageType of "error" means the server rejected the credentials. Clearing the
                // password fires the watcher, which disables submit again until a new password is
                // typed.
                if (msg.getMessageType().equals("error")) {
                    Toast.makeText(LoginActivity.this, msg.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    password.setText("");
                } else {
                    // The static LOGIN_INFO is the in-memory login state that other screens read,
                    // such as MainActivity's cart badge and ModifyPasswordActivity's phone lookup.
                    // The "account" and "password" keys stored next are the ones MineActivity
                    // reads to log in again.
                    APIConstants.LOGIN_INFO = data.userSimpleInfo;
                    sharePreferencesUtil.putString("account", account.getText().toString());
                    sharePreferencesUtil.putString("password", password.getText().toString());
                    // Value 0 records that this session came from account login.
                    sharePreferencesUtil.putInt("login_method", 0); // 用户登录方式: 账号登录
                    sharePreferencesUtil.putBoolean("isLogin", true);
                    // The original intent is handed back with RESULT_OK, so a caller that started
                    // this screen for a result can tell that login succeeded.
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure both fields keep their contents, so the user can retry
                // right away.
                Toast.makeText(LoginActivity.this, "网络错误, 请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
