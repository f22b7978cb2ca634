/*
 * Resets a forgotten payment password using a phone number, a new password and a verification
 * code, with the same gating and countdown scheme as the login-password screen. A shared watcher
 * enables submit when all three fields pass ValidateUtil, and enables the code button for a valid
 * phone number whenever no countdown is running. Asking for a code starts a thread that decrements
 * timeCounts once a second and posts each tick to ForgotPayPwHandler, which drives the button.
 * Submitting calls UserService.findPayPassword and finishes the activity on success.
 */
package com.dorrivel.yhwc.ui.fragment.safe.forget;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.dataService.UserService;
import com.dorrivel.yhwc.util.ValidateUtil;

import java.lang.ref.WeakReference;

import okhttp3.Call;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ForgotPayPwFragment extends BaseFragment {
    private static final String TAG = "ForgotPayPwFragment";
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.get_auth_code)
    TextView getAuthCode;
    /**
     * Set in init. It refers back to this fragment only through a weak reference, so pending ticks
     * cannot keep a closed fragment in memory.
     */
    private ForgotPayPwHandler handler;
    /**
     * Countdown value in seconds, shared between the background thread that lowers it and the
     * handler that shows it and resets it to 60.
     */
    private int timeCounts = 60;
    /**
     * Raised when a countdown begins and lowered after the end message is posted. The watcher
     * checks it before changing the code button.
     */
    private boolean isRunning = false;
    private UserService service;

    public static ForgotPayPwFragment newInstance() {
        Bundle args = new Bundle();
        ForgotPayPwFragment fragment = new ForgotPayPwFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_forgot_login_pw;
    }

    @Override
    protected void init() {
        // Both buttons start disabled, and only the watcher can enable them once the input is
        // valid.
        submit.setClickable(false);
        submit.setAlpha(0.5f);
        getAuthCode.setClickable(false);
        getAuthCode.setAlpha(0.5f);

        service = new UserService();
        handler = new ForgotPayPwHandler(this);
    }

    @Override
    public void initEvent() {
        account.addTextChangedListener(textWatcher);
        password.addTextChangedListener(textWatcher);
        code.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.submit, R.id.get_auth_code})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit:
                submit();
                break;
            case R.id.get_auth_code:
                getAuthCode();
                break;
        }

    }

    private void submit() {
        String pasd = this.password.getText().toString();
        String c = this.code.getText().toString();
        String account = this.account.getText().toString();

        // Here the password comes first, then the code, then the phone number.
        service.findPayPassword(pasd, c, account, new JsonCallBack<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(mContext, "支付密码修改失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response, ResponseMessage message, String s, int id) {
                if (message.getMessageType().equals("error")){
                    // Server errors are toasted unless errorType is "5", which stays silent and
                    // leaves the screen open.
                    if (!message.getErrorType().equals("5")){
                        Toast.makeText(getContext(), message.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(mContext, "支付密码修改成功", Toast.LENGTH_SHORT).show();
                    // A late response may find the fragment detached, and a null activity just
                    // skips the finish.
                    if (ForgotPayPwFragment.this.getActivity() != null) {
                        ForgotPayPwFragment.this.getActivity().finish();
                    }
                }
            }
        });
    }

    private void getAuthCode() {
        // The button locks at once, before the request is even sent, and stays locked for the
        // whole countdown whether or not sending succeeds.
        countBackwards();

        String account = this.account.getText().toString();

        // The "2" argument is passed to getCode unchanged. The login-password screen uses "1" on
        // the same call.
        service.getCode(account, "2", new JsonCallBack<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, ResponseMessage message, String s, int id) {
                if (message.getMessageType().equals("error")){
                    Toast.makeText(getContext(), "发送失败", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getContext(), "发送成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void countBackwards() {
        isRunning = true;
        Thread countBackwardsThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Starting at 60, each pass shows the current value, waits one second and then
                // subtracts one. The user sees 60s, 59s, down to 1s, and the loop ends when the
                // value hits 0.
                while (timeCounts > 0) {
                    if (handler != null) {
                        handler.sendEmptyMessage(ForgotPayPwHandler.TIME_RUNNING);
                    }
                    if (timeCounts <= 0) {
                        break;
                    }

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    timeCounts -= 1;
                }

                // Posts the end message, which restores the button. isRunning is cleared only if a
                // handler is present.
                if (handler != null) {
                    handler.sendEmptyMessage(ForgotPayPwHandler.TIME_NORMAL);
                    isRunning = false;
                }
            }
        });
        countBackwardsThread.start();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean isAccount = ValidateUtil.verifyPhone(account.getText().toString());
            boolean isPasd = ValidateUtil.verifyPassword(password.getText().toString());
            boolean isCode = ValidateUtil.isValid(code.getText().toString());
            boolean isValid = false;

            if (isAccount && isPasd && isCode) {
                isValid = true;
            } else {
                isValid = false;
            }

            submit.setClickable(isValid);
            submit.setAlpha(isValid ? 1f : 0.5f);

            // While a countdown runs, the handler controls the code button, so edits to the phone
            // number do not unlock it early.
            if (!isRunning){
                getAuthCode.setClickable(isAccount);
                getAuthCode.setAlpha(isAccount ? 1f : 0.5f);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    private static class ForgotPayPwHandler extends Handler {
        public static final int TIME_RUNNING = 100;
        public static final int TIME_NORMAL = 101;

        private WeakReference<ForgotPayPwFragment> mFragment;

        public ForgotPayPwHandler(ForgotPayPwFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ForgotPayPwFragment f = mFragment.get();
            if (f == null) {
                return;
            }
            // Messages are handled on the Looper of the thread that created this handler in init,
            // not on the countdown thread. A running tick keeps the button disabled and shows the
            // seconds remaining.
            if (msg.what == TIME_RUNNING) {
                f.getAuthCode.setAlpha(0.5f);
                f.getAuthCode.setClickable(false);
                f.getAuthCode.setText(String.format("%ds", f.timeCounts));
            } else if (msg.what == TIME_NORMAL) {
                // When the countdown ends, the button's state follows the current phone text
                // through verifyPhone, and timeCounts is reset to 60 so the next request starts a
                // full countdown.
                f.getAuthCode.setText("获取");
                boolean isAccount = ValidateUtil.verifyPhone(f.account.getText().toString());
                f.getAuthCode.setClickable(isAccount);
                f.getAuthCode.setAlpha(isAccount ? 1f : 0.5f);
                f.timeCounts = 60;
            }
        }
    }
}
