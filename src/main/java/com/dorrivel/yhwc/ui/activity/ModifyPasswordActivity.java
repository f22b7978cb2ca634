/*
 * Password-change screen for either the login password or the payment password. The MODIFY_TYPE
 * extra selects the title and the EnterPwAndCodeFragment variant, and that fragment receives the
 * logged-in user's phone number taken from APIConstants.LOGIN_INFO.
 */
package com.dorrivel.yhwc.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.safe.EnterPwAndCodeFragment;
import com.dorrivel.yhwc.util.APIConstants;

/**
 * 修改密码(修改登录密码、修改支付密码)
 */
public class ModifyPasswordActivity extends BaseActivity {
    private static final String TAG = "ModifyPasswordActivity";
    /**
     * Callers put MODIFY_TYPE in the intent with one of the two values below.
     */
    public static final String MODIFY_TYPE = "modify_type";
    public static final String MODIFY_LOGIN_PASSWORD = "modify_login_password";
    public static final String MODIFY_PAY_PASSWORD = "modify_pay_password";
    @BindView(R.id.toolbar_title)
    TextView title;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        // 获取修改密码的类型
        String modifyType = getIntent().getStringExtra(MODIFY_TYPE);
        // Requires an active login, because the phone number is read from the in-memory
        // LOGIN_INFO.
        String phone = APIConstants.LOGIN_INFO.mobile;
        // 根据密码修改类型显示不同的视图
        switch (modifyType) {
            // Callers must supply the extra. An unrecognised value falls to default, leaving the
            // title and container untouched.
            case MODIFY_LOGIN_PASSWORD:
                title.setText("修改登录密码");
                // 展示--输入密码验证码组件
                replaceFragment(R.id.safe_container, EnterPwAndCodeFragment.newInstance(phone, "4"), "");
                break;
            case MODIFY_PAY_PASSWORD:
                title.setText("修改支付密码");
                // 展示--输入密码验证码组件
                replaceFragment(R.id.safe_container, EnterPwAndCodeFragment.newInstance(phone, "2"), "");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEvent() {

    }
}
