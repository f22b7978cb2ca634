/*
 * Collects a phone number as the first step of binding WeChat. Submit becomes clickable only while
 * ValidateUtil.verifyPhone accepts the text. Tapping it asks the server for the number's binding
 * status. If the number is unbound, the container is replaced with WXBindCodesFragment, carrying
 * the number and whether it is registered; otherwise a toast says the phone is already bound.
 */
package com.dorrivel.yhwc.ui.fragment.bind;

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
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.user.CheckBindingParams;
import com.dorrivel.yhwc.data.model.response.user.CheckBinding;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.util.FragmentUtils;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.ValidateUtil;

/**
 * <pre>
 *     desc   : 输入手机号码，绑定微信时使用
 * </pre>
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class WXEnterPhoneFragment extends BaseFragment {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.submit)
    Button submit;

    private UserService userService;

    /**
     * No arguments are needed, so the bundle stays empty.
     */
    public static WXEnterPhoneFragment newInstance() {
        Bundle args = new Bundle();
        WXEnterPhoneFragment fragment = new WXEnterPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        userService = RetrofitUtil.create(UserService.class);
    }

    @Override
    public void initEvent() {
        phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The number is re-validated on every change, so deleting a digit dims the button
                // again.
                boolean isValidPhone = ValidateUtil.verifyPhone(
                        phone.getText().toString());
                submit.setClickable(isValidPhone);
                submit.setAlpha(isValidPhone ? 1.0f : 0.5f);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.submit)
    public void onClick() {
        // The query asks whether the mobile number is bound to a WeChat account.
        userService.checkBindingByType(GsonUtil.toJson(new CheckBindingParams(
                "mobile",
                phone.getText().toString(),
                "wechat_account")))
                .compose(new HttpResultLoadingTransformer<CheckBinding>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<CheckBinding>(getContext()) {
                    @Override
                    public void success(CheckBinding data) {
                        // The server's status strings are compared literally, and any value other
                        // than "未绑定" is treated as already bound.
                        if (data.isExist.equals("未绑定")) {
                            // isRegister is true only for the exact string "已注册", and a true value
                            // hides the password row on the next screen.
                            boolean isRegister = data.isRegistered.equals("已注册");

                            // The phone number is read from the field again when the response
                            // arrives, and the fragment is added with an empty tag.
                            FragmentUtils.replaceFragmentToActivity(R.id.container,
                                    getFragmentManager(),
                                    WXBindCodesFragment.newInstance(phone.getText().toString(), isRegister),
                                    "");
                        } else {
                            Toast.makeText(getContext(), "该手机已绑定微信账号", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void error(RequestResultException ex) {
                        ToastUtil.showShortToast(getContext(), ex.getErrorMessage());
                    }
                });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_wx_enter_phone;
    }
}
