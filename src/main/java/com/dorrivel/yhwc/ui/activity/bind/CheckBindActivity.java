/*
 * Shows whether the account is linked to WeChat and opens BindActivity to change that. Each
 * onResume calls UserService.checkBind again, so the state refreshes after returning from
 * BindActivity. A success enables the row, shows the returned account text and stores the mobile
 * and nickname. Tapping the row passes those values to BindActivity, together with a bind flag
 * derived from the shown text.
 */
package com.dorrivel.yhwc.ui.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.response.user.CheckBind;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

public class CheckBindActivity extends BaseActivity{

    @BindView(R.id.wechat_bind_state)
    TextView wechatBindState;
    @BindView(R.id.wechat_bind)
    RelativeLayout wechatBind;
    private UserService userService;
    private String mobile;
    private String wechatNickName;

    @Override
    public void init(Bundle savedInstanceState) {
        // checkWechatBind uses this field, so it must be set before onResume runs.
        userService = RetrofitUtil.create(UserService.class);
    }

    @OnClick(R.id.wechat_bind)
    public void onClick() {
        Intent intent = new Intent(this,BindActivity.class);
        // The row is enabled only once a check has succeeded, so mobile and wechatNickName are set.
        intent.putExtra("mobile",mobile);
        intent.putExtra("wechat_nickname",wechatNickName);
        // Only the exact label 未绑定 sends false. Any other text, including an account name, sends
        // true.
        if (wechatBindState.getText().toString().equals("未绑定")){
            intent.putExtra("is_bind",false);
        }else {
            intent.putExtra("is_bind",true);
        }
        startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_check_bind;
    }

    @Override
    public void initEvent() {

    }
    private void checkWechatBind(){
        userService.checkBind()
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<CheckBind>(this) {
                    @Override
                    public void success(CheckBind checkBind) {
                        wechatBind.setEnabled(true);
                        // The account text is shown as returned, and onClick later compares this
                        // label to choose the bind flag.
                        wechatBindState.setText(checkBind.wechatAccount);
                        mobile = checkBind.mobile;
                        wechatNickName = checkBind.wechatNickName;
                    }

                    // A failed check shows its error and disables the row until a check succeeds.
                    @Override
                    public void error(RequestResultException e) {
                        wechatBind.setEnabled(false);
                        ToastUtil.showShortToast(CheckBindActivity.this, e.getErrorMessage());
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking again on every resume, not just once, updates the label after BindActivity
        // closes.
        checkWechatBind();
    }
}
