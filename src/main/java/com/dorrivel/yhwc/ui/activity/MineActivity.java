/*
 * Profile screen that rechecks the stored login on every resume. It logs in again with the saved
 * account and password. A rejection clears them and sends the user to the login screen. An
 * acceptance refreshes LOGIN_INFO, the user id, the name and the avatar, then chains a wallet
 * request that uses that id. Taps on the profile rows open the matching sub-screens, and one row
 * only shows a notice.
 */
package com.dorrivel.yhwc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.LoginInfo;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.bean.Wealth;
import com.dorrivel.yhwc.dataService.MyWealthService;
import com.dorrivel.yhwc.dataService.UserService;
import com.dorrivel.yhwc.ui.activity.account.LoginActivity;
import com.dorrivel.yhwc.ui.activity.address.AddressManagerActivity;
import com.dorrivel.yhwc.ui.activity.collect.CollectActivity;
import com.dorrivel.yhwc.ui.activity.guide.SafeOptionActivity;
import com.dorrivel.yhwc.ui.activity.mine.InviteActivity;
import com.dorrivel.yhwc.ui.activity.mine.MyWealthActivity;
import com.dorrivel.yhwc.ui.activity.order.OrderActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideCircleTransform;

import java.math.BigDecimal;

import okhttp3.Call;

public class MineActivity extends BaseActivity {

    @BindView(R.id.user_image)
    ImageView userImage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_count)
    TextView userCount;
    @BindView(R.id.user_budget)
    TextView userBudget;
    private UserService userService;
    private MyWealthService myWealthService;
    /**
     * Set only by a successful login in initUserData and read by initMyWealth, which runs only
     * after that assignment.
     */
    private String userId;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_mine_n;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        userService = new UserService();
        myWealthService = new MyWealthService();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so credentials that stopped working
        // elsewhere send the user back to login when this screen returns.
        initUserData();
    }

    /**
     * 初始化用户数据
     */
    private void initUserData() {
        // 获取本地存储的账号与密码
        String account = sharePreferencesUtil.getString("account", "");
        // With nothing stored, both values are empty strings and are still sent to the server.
        String password = sharePreferencesUtil.getString("password", "");
        // 发起登录请求
        userService.login(account, password, new JsonCallBack<LoginInfo>() {
            @Override
            public void onSuccess(String json, ResponseMessage msg, LoginInfo data, int id) {
                // Rejection opens the login screen, wipes the saved credentials so they are not
                // retried, and finishes so Back does not return to this profile.
                if (msg.getMessageType().equals("error")) {
                    // 登录校验失败, 清除本地账号并跳转登录页
                    Intent intent = new Intent(MineActivity.this, LoginActivity.class);
                    startActivity(intent);
                    sharePreferencesUtil.putString("account", "");
                    sharePreferencesUtil.putString("password", "");
                    finish();
                } else {
                    // 密码验证成功,更改登陆状态
                    APIConstants.LOGIN_INFO = data.userSimpleInfo;
                    // userId has to be assigned before initMyWealth is called from this branch,
                    // because that request is built from it.
                    userId = data.userSimpleInfo.userId;
                    userName.setText(data.userSimpleInfo.userName);
                    // The avatar is always the bundled default image, cropped to a circle; the
                    // user's own picture is not loaded.
                    Glide.with(mContext).load(R.mipmap.default_img_small)
                            .transform(new GlideCircleTransform(mContext))
                            .into(userImage);

                    // 试着发起 获取用户我的钱包请求
                    initMyWealth();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(MineActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initEvent() {
    }

    /**
     * Fetches the user's credit balances by userId and writes them into the two balance labels.
     */
    private void initMyWealth() {
        myWealthService.getUserCreditById(userId, new JsonCallBack<Wealth>() {
            @Override
            public void onSuccess(String json, ResponseMessage msg, Wealth data, int id) {
                if (msg.getMessageType().equals("error")) {
                    Toast.makeText(MineActivity.this, msg.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // Both balances arrive as decimal strings and are summed exactly with
                    // BigDecimal, which keeps the larger scale: "10.50" plus "2" shows "12.50".
                    BigDecimal mBalanceNum = new BigDecimal(data.getMCredit());
                    BigDecimal creditNum = new BigDecimal(data.getCredit());
                    userCount.setText("M券：" + mBalanceNum.add(creditNum));
                    // Cash is shown exactly as the server returns it, with no parsing.
                    userBudget.setText("现金：¥" + data.getCash());
                }
            }

            // A network error leaves both balance labels showing their previous text.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @OnClick({R.id.user_image, R.id.user_order, R.id.user_my_wealth, R.id.user_address,
            R.id.user_invite, R.id.user_safe, R.id.user_saw, R.id.user_collect})
    public void onClick(View view) {
        // One intent is filled in by the switch. The order row passes type 0 in a Bundle, and the
        // user_saw row only shows a notice and returns before anything is started.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.user_image:
                intent.setClass(this, InfoActivity.class);
                break;
            case R.id.user_order:
                intent.setClass(this, OrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                intent.putExtras(bundle);
                break;
            case R.id.user_my_wealth:
                intent.setClass(this, MyWealthActivity.class);
                break;
            case R.id.user_address:
                intent.setClass(this, AddressManagerActivity.class);
                break;
            case R.id.user_invite:
                intent.setClass(this, InviteActivity.class);
                break;
            case R.id.user_safe:
                intent.setClass(this, SafeOptionActivity.class);
                break;
            case R.id.user_saw:
                Toast.makeText(this, "即将推出", Toast.LENGTH_SHORT).show();
                return;
            case R.id.user_collect:
                intent.setClass(this, CollectActivity.class);
                break;
        }
        startActivity(intent);
    }

}
