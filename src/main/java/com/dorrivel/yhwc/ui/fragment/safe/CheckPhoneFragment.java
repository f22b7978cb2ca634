/*
 * Asks for a phone number, keeps the next button enabled only while the text passes
 * ValidateUtil.verifyPhone, and on click asks UserService whether that number is already bound as
 * a mobile account. The status argument passed to newInstance is read in init and decides what the
 * answer means. An unregistered number moves on in every flow. A registered number moves on only
 * in the forgot-login-password flow. Moving on means handing the number and status to
 * EnterPwAndCodeFragment, which replaces this fragment in safe_container and is added to the back
 * stack.
 */
package com.dorrivel.yhwc.ui.fragment.safe;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.CheckBinding;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.dataService.UserService;
import com.dorrivel.yhwc.util.ValidateUtil;

import okhttp3.Call;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CheckPhoneFragment extends BaseFragment {
    /**
     * Bundle key for the flow code, and the four constants below are its values. init reads it
     * back, so the fragment has to be built through newInstance.
     */
    public final static String STATUS = "status";
    public final static String STATUS_REGISTER = "0";
    public final static String STATUS_FORGOT_LOGIN_PW = "1";
    public final static String STATUS_FORGOT_PAY_PW = "2";
    public final static String STATUS_MODIFY_LOGIN_PW = "4";
    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.next)
    Button next;
    private UserService userService;
    private String status;

    public static CheckPhoneFragment newInstance(String status) {
        Bundle args = new Bundle();
        args.putString(STATUS, status);
        CheckPhoneFragment fragment = new CheckPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_check_phone;
    }

    @Override
    protected void init() {
        // The button starts disabled and half transparent, and the watcher set up in initEvent is
        // the only code here that enables it.
        next.setClickable(false);
        next.setAlpha(0.5f);
        userService = new UserService();
        status = getArguments().getString(STATUS);
    }

    @Override
    protected void initEvent() {
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole field text is validated on every edit, not just the changed span, so
                // typing, pasting and deleting are all judged the same way.
                boolean b = ValidateUtil.verifyPhone(phone.getText().toString());
                next.setClickable(b);
                next.setAlpha(b ? 1f : 0.5f);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick(R.id.next)
    public void onClick() {
        userService.checkBindingByType("mobile", phone.getText().toString(), "wechat_account", new JsonCallBack<CheckBinding>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(mContext, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response, ResponseMessage message, CheckBinding checkBinding, int id) {
                // A server error is shown as a toast with the server's own message. When errorType
                // equals "5", nothing is shown and no navigation happens.
                if (message.getMessageType().equals("error")){
                    if (!message.getErrorType().equals("5")){
                        Toast.makeText(mContext, message.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // Only an exact match with the registered marker string counts as registered.
                    // Any other value, including an unexpected one, takes the unregistered branch
                    // and moves on to the next step.
                    boolean isRegister = checkBinding.getIsRegistered().equals("已注册");
                    if (isRegister){
                        // 已注册
                        if (status.equals(STATUS_FORGOT_LOGIN_PW)){
                            ((BaseActivity)getActivity()).replaceFragmentAndAddBackStack(R.id.safe_container, EnterPwAndCodeFragment.newInstance(phone.getText().toString(), status), "");
                        }else{
                            // 非找回登录密码流程，提示手机号已注册
                            Toast.makeText(mContext, "手机号已注册", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        // 未注册
                        ((BaseActivity)getActivity()).replaceFragmentAndAddBackStack(R.id.safe_container, EnterPwAndCodeFragment.newInstance(phone.getText().toString(), status), "");
                    }
                }
            }
        });
    }
}
