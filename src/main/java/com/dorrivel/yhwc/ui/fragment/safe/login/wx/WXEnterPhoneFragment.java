/*
 * First step of WeChat binding. The user types a phone number, and submit is enabled only while
 * ValidateUtil.verifyPhone accepts it. A tap asks the server whether that mobile is already bound
 * to a WeChat account. If it is not, the host activity swaps in WXBindCodesFragment for the
 * number, passing whether the server reports it registered, and pushes the step onto the back
 * stack. Otherwise a toast is shown.
 */
package com.dorrivel.yhwc.ui.fragment.safe.login.wx;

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
public class WXEnterPhoneFragment extends BaseFragment {

    private static final String TAG = "WXEnterPhoneFragment";

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.submit)
    Button submit;

    private UserService userService;

    /**
     * No arguments are needed; an empty bundle is still set.
     */
    public static WXEnterPhoneFragment newInstance() {
        Bundle args = new Bundle();
        WXEnterPhoneFragment fragment = new WXEnterPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_wx_enter_phone;
    }

    @Override
    protected void init() {
        // Submit stays disabled until an edit produces a number that verifyPhone accepts.
        submit.setClickable(false);
        submit.setAlpha(0.5f);
        userService = new UserService();
    }

    @Override
    protected void initEvent() {
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isPhone = ValidateUtil.verifyPhone(phone.getText().toString());
                submit.setClickable(isPhone);
                submit.setAlpha(isPhone ? 1 : 0.5f);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.submit)
    public void onClick() {

        // Asks about binding type "mobile" for this number against "wechat_account"; the reply is
        // parsed into CheckBinding.
        userService.checkBindingByType("mobile", phone.getText().toString(), "wechat_account", new JsonCallBack<CheckBinding>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(mContext,"网络请求失败，请稍后重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String json, ResponseMessage responseMessage, CheckBinding response, int id) {
                if (responseMessage.getMessageType().equals("error")) {
                    // Errors of type "5" produce no toast; any other error shows the server's
                    // message.
                    if (!responseMessage.getErrorType().equals("5"))
                        Toast.makeText(mContext,responseMessage.getErrorMessage(),Toast.LENGTH_SHORT).show();
                } else {
                    // Status strings are compared literally. Any isExist value other than this
                    // exact text is treated as already bound and shows the toast below.
                    if (response.getIsExist().equals("未绑定")) {
                        // isRegister is true only on an exact match. The next step then hides its
                        // password field and needs only the code.
                        boolean isRegister = response.getIsRegistered().equals("已注册");
                        ((BaseActivity) getActivity()).replaceFragmentAndAddBackStack(R.id.wx_login_container,
                                WXBindCodesFragment.newInstance(phone.getText().toString(), isRegister), "");
                    } else {
                        Toast.makeText(mContext,"该手机已绑定微信账号",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
