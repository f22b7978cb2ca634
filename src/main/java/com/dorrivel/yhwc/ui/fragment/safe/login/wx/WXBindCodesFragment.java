/*
 * Second step of linking a WeChat account to a phone number. The user types an SMS code, plus a
 * password when isRegister is false, and submit sends these to the bind service together with the
 * WeChat identity taken from the host activity's intent. Requesting a code starts a background
 * thread that counts a cooldown down once a second. That thread posts messages to a
 * weak-referenced Handler, which updates the resend label on the main thread and resets the
 * counter when the count ends. A shared TextWatcher enables submit only while the inputs validate.
 * After a successful bind, the login state is saved to preferences and the app returns to the
 * previous activity's mine tab.
 */
package com.dorrivel.yhwc.ui.fragment.safe.login.wx;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.bean.WXUserInfo;
import com.dorrivel.yhwc.dataService.UserService;
import com.dorrivel.yhwc.ui.activity.n.MainActivity;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.ValidateUtil;

import java.lang.ref.WeakReference;

import okhttp3.Call;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class WXBindCodesFragment extends BaseFragment {

    private static final String TAG = "WXBindCodesFragment";
    /**
     * Argument keys written by newInstance and read back in init.
     */
    public static final String PHONE_NUM = "phone_num";
    public static final String IS_REGISTER = "is_register";
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.get_auth_code)
    TextView getAuthCode;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.switch_show_pw)
    SwitchButton switchShowPw;

    private String phone;
    private boolean isRegister;

    /**
     * Seconds left in the resend cooldown. The counting thread decrements it, the Handler reads it
     * for the label, and TIME_NORMAL resets it to 90.
     */
    private int timeCounts = 90;
    /**
     * Set while a cooldown runs. getAuthCode returns early while it is true, and the watcher dims
     * the resend button from it.
     */
    private boolean isRunning = false;
    private Thread countThread;
    private WXBindCodesFragmentHandler handler;
    private UserService userService;

    /**
     * Parsed in init from the "wx_user_info" intent extra; its union id, nickname and avatar URL
     * go into the bind request.
     */
    private WXUserInfo userInfo;

    public static WXBindCodesFragment newInstance(String phone, boolean isRegister) {
        Bundle args = new Bundle();
        args.putString(PHONE_NUM, phone);
        args.putBoolean(IS_REGISTER, isRegister);
        WXBindCodesFragment fragment = new WXBindCodesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_wx_phone_codes;
    }

    @Override
    protected void init() {
        userService = new UserService();
        handler = new WXBindCodesFragmentHandler(this);
        // A missing phone argument becomes an empty string, so later requests never receive null.
        this.phone = (getArguments().getString(PHONE_NUM) == null) ? "" : getArguments().getString(PHONE_NUM);
        this.isRegister = getArguments().getBoolean(IS_REGISTER, false);
        // When isRegister is true the password row is hidden and the watcher checks only the code.
        llPassword.setVisibility(isRegister?View.GONE:View.VISIBLE);

        userInfo = GsonUtil.fromJson(getActivity().getIntent().getStringExtra("wx_user_info"),WXUserInfo.class);

        // Submit starts disabled because the watcher only runs after the first edit.
        submit.setClickable(false);
        submit.setAlpha(0.5f);
    }

    @Override
    protected void initEvent() {
        code.addTextChangedListener(watcher);
        password.addTextChangedListener(watcher);
    }

    @Override
    public void onDestroy() {
        // Interrupting wakes the thread's sleep so run returns without posting TIME_NORMAL.
        // Clearing the queue then drops label updates still pending for this fragment.
        if (countThread != null)
            countThread.interrupt();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.submit, R.id.get_auth_code, R.id.switch_show_pw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                WXBinding();
                break;
            case R.id.get_auth_code:
                getAuthCode();
                break;
            case R.id.switch_show_pw:
                boolean isShow = switchShowPw.isChecked();
                password.setTransformationMethod(isShow ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Changing the transformation method resets the cursor, so it is moved back to the
                // end.
                password.setSelection(password.length());
                break;
        }
    }

    private void WXBinding() {
        String passwordStr = password.getText().toString();
        // Arguments go in this order: code, phone, password, union id, nickname, avatar URL. When
        // the password row is hidden, passwordStr is whatever the hidden field holds.
        userService.weChatBindMobile(code.getText().toString(), phone, passwordStr,
                userInfo.getUnionId(),userInfo.getNickName(),userInfo.getHeadImgUrl(), new JsonCallBack<String>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged, and the screen stays as it is.
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(String json, ResponseMessage responseMessage, String response, int id) {
                        //binding failed
                        if (responseMessage.getMessageType().equals("error")) {
                            // Errors of type "5" produce no toast; any other error shows the
                            // server's message.
                            if (!responseMessage.getErrorType().equals("5"))
                                Toast.makeText(mContext, responseMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        } else {// login success
                            // Stores the raw WeChat user JSON, login_method 1 and isLogin true
                            // before leaving the screen.
                            sharePreferencesUtil.putString("WXUserInfo",getActivity().getIntent().getStringExtra("wx_user_info"));
                            sharePreferencesUtil.putInt("login_method",1);
                            sharePreferencesUtil.putBoolean("isLogin",true);
                            // After going back, the activity now on top is cast to MainActivity,
                            // and its mine tab is selected.
                            ActivityManager.getInstance().backToLastActivity();
                            ((MainActivity) ActivityManager.getInstance().lastActivity()).switchTab(R.string.mine);
                        }
                    }
                });
    }

    private void getAuthCode() {
        // Taps during a cooldown are ignored, so at most one code request starts per cooldown.
        if (isRunning)
            return;
        // The cooldown starts before the request is sent and runs whatever the request's outcome.
        countBackwards();
        userService.getCode(phone, "3", new JsonCallBack<String>() {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSuccess(String json, ResponseMessage responseMessage, String response, int id) {
                // Picks one of two fixed toasts by message type; onError above shows nothing.
                if (responseMessage.getMessageType().equals("error"))
                    Toast.makeText(mContext, "发送失败", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void countBackwards() {
        isRunning = true;
        // Each pass posts TIME_RUNNING, sleeps a second, then decrements. Starting from 90, the
        // label shows 90 down to 1, and after about 90 seconds the count reaches 0 and TIME_NORMAL
        // is posted.
        countThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (timeCounts > 0) {
                    if (handler != null)
                        isRunning = true;
                    handler.sendEmptyMessage(100);
                    if (timeCounts > 0) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                        timeCounts--;
                    } else {
                        break;
                    }
                }
                if (handler != null) {
                    // isRunning is cleared only after TIME_NORMAL is queued, and the Handler
                    // restores timeCounts to 90 for the next cooldown.
                    handler.sendEmptyMessage(101);
                    isRunning = false;
                }
            }
        });
        countThread.start();
    }

    /**
     * One watcher is attached to both fields, so editing either field re-checks both.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean clickable;
            // Without registration, both a valid password and a valid code are needed. With
            // registration, only the code counts.
            if (!isRegister) {
                boolean isPassword = ValidateUtil.verifyPassword(password.getText().toString());
                boolean isCode = ValidateUtil.isValid(code.getText().toString());
                clickable = isPassword && isCode;
            } else {
                boolean isCode = ValidateUtil.isValid(code.getText().toString());
                clickable = isCode;
            }

            submit.setClickable(clickable);
            submit.setAlpha(clickable ? 1 : 0.5f);

            // The resend button's state is also refreshed on each keystroke, since isRunning
            // changes on another thread.
            getAuthCode.setClickable(!isRunning);
            getAuthCode.setAlpha(isRunning ? 0.5f : 1);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Static with a WeakReference, so queued messages do not keep the fragment alive.
     */
    private static class WXBindCodesFragmentHandler extends Handler {
        public static final int TIME_RUNNING = 100;
        public static final int TIME_NORMAL = 101;

        private WeakReference<WXBindCodesFragment> mFragment;

        public WXBindCodesFragmentHandler(WXBindCodesFragment fragment) {
            mFragment = new WeakReference<WXBindCodesFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WXBindCodesFragment wxBindCodesFragment = mFragment.get();
            if (msg.what == TIME_RUNNING) {
                wxBindCodesFragment.getAuthCode.setAlpha(0.5f);
                wxBindCodesFragment.getAuthCode.setClickable(false);
                // The label shows timeCounts as read when the message is handled, not when it was
                // sent.
                wxBindCodesFragment.getAuthCode.setText(String.format("重新发送(%ds)", wxBindCodesFragment.timeCounts));
            } else if (msg.what == TIME_NORMAL) {
                wxBindCodesFragment.getAuthCode.setText("获取");
                wxBindCodesFragment.getAuthCode.setClickable(true);
                wxBindCodesFragment.getAuthCode.setAlpha(1);
                wxBindCodesFragment.timeCounts = 90;
            }
        }
    }
}
