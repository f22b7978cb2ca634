/*
 * Sets up the carrier one-key login SDK's authorization page and turns its result codes into toast
 * messages. phoneNumberAuthHelperInit first hands the SDK info to the helper. It then replaces any
 * earlier UI setup with a custom layout, whose back button closes the page, and a style config
 * built from the primary color. analysisResultCode stands apart: callers pass it the SDK's result
 * code string, and it shows a long toast for failure codes.
 */
package com.dorrivel.yhwc.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.dorrivel.yhwc.R;

public class PhoneNumberAuthUtils {

    private static final String AUTH_SDK_INFO = "YOUR_AUTH_SDK_INFO";

    public static void phoneNumberAuthHelperInit(final PhoneNumberAuthHelper phoneNumberAuthHelper, Context content) {
        //sdk初始化，将authSDKInfo设置到sdk中。
        phoneNumberAuthHelper.setAuthSDKInfo(AUTH_SDK_INFO);

        /**
         * 设置授权页的UI
         */
        setAuthUIConfig(phoneNumberAuthHelper, content);
    }

    private static void setAuthUIConfig(final PhoneNumberAuthHelper phoneNumberAuthHelper, Context content) {
        //先清空之前的UI配置
        phoneNumberAuthHelper.removeAuthRegisterXmlConfig();
        phoneNumberAuthHelper.removeAuthRegisterViewConfig();

        //添加自定义布局，点击返回按钮退出授权页
        phoneNumberAuthHelper.addAuthRegisterXmlConfig(
                new AuthRegisterXmlConfig.Builder()
                        .setLayout(R.layout.layout_one_key_login, new AbstractPnsViewDelegate() {
                            @Override
                            public void onViewCreated(View view) {
                                // findViewById is the delegate's lookup inside the inflated
                                // layout_one_key_login. The back arrow closes the page through the
                                // same helper that was passed to init.
                                findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        phoneNumberAuthHelper.quitLoginPage();
                                    }
                                });
                            }
                        })
                        .build());

        //定制授权页
        int color = ContextCompat.getColor(content, R.color.colorPrimary);

        // Vertical offsets run down the page: slogan at 150, number at 190, login button at 250
        // (48 high, so it ends at 298), and the switch link at 328.
        AuthUIConfig uiConfig = new AuthUIConfig.Builder()
                .setStatusBarColor(color)
                .setLightColor(false)
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganOffsetY(150)
                .setSloganTextSize(14)

                .setNumFieldOffsetY(190)
                .setLogBtnOffsetY(250)
                .setLogBtnHeight(48)
                .setLogBtnTextColor(Color.parseColor("#FFFFFF"))
                .setLogBtnBackgroundPath("submit_style2")
                .setSwitchOffsetY(328)

                .setCheckboxHidden(true)
                .setWebNavColor(color)

                .create();
        phoneNumberAuthHelper.setAuthUIConfig(uiConfig);
    }

    public static void analysisResultCode(String resultCode) {
        // Null or empty codes return without any message.
        if (TextUtils.isEmpty(resultCode)) {
            return;
        }
        // Only the first character chooses the branch. Any code starting with '7', such as
        // "700003" or one not listed below, shows no toast.
        String s = resultCode.substring(0, 1);
        if ("7".equals(s)) {
            //7开头的返回码不做提示
            if ("700000".equals(resultCode)) {

            } else if ("700001".equals(resultCode)) {

            } else if ("700002".equals(resultCode)) {

            } else if ("700003".equals(resultCode)) {

            } else if ("700004".equals(resultCode)) {

            } else if ("700005".equals(resultCode)) {
            }
        } else {
            // "600000" and "600001" show nothing, and "600013" and "600014" share one message. The
            // literal "网络错误" gets its own network message. Any other code, such as "600003", falls
            // to the generic toast at the end.
            if ("600000".equals(resultCode)) {
                //本次返回码无其他操作

            } else if ("600001".equals(resultCode)) {
                //本次返回码无其他操作

            } else if ("600002".equals(resultCode)) {
                ToastUtils.showLong("唤起授权页失败，建议使用其他登录方式");

            } else if ("600004".equals(resultCode)) {
                ToastUtils.showLong("获取运营商配置信息失败，建议使用其他登录方式");

            } else if ("600005".equals(resultCode)) {
                ToastUtils.showLong("手机终端不安全，建议使用其他登录方式");

            } else if ("600006".equals(resultCode)) {
                ToastUtils.showLong("读取手机状态权限未授权，请授权后重试");

            } else if ("600007".equals(resultCode)) {
                ToastUtils.showLong("未检测到sim卡,请检查SIM卡后重试");

            } else if ("600008".equals(resultCode)) {
                ToastUtils.showLong("蜂窝网络未开启,请开启移动网络后重试");

            } else if ("600009".equals(resultCode)) {
                ToastUtils.showLong("无法判断运营商，建议使用其他登录方式");

            } else if ("600013".equals(resultCode)) {
                ToastUtils.showLong("运营商维护升级，建议使用其他登录方式");

            } else if ("600014".equals(resultCode)) {
                ToastUtils.showLong("运营商维护升级，建议使用其他登录方式");

            } else if ("600015".equals(resultCode)) {
                ToastUtils.showLong("请求超时，请稍后重试");
            } else if ("网络错误".equals(resultCode)) {
                ToastUtils.showLong("网络错误，请检查移动网络后重试");
            } else {
                ToastUtils.showLong("无法授权，请检查移动网络后重试或使用其他登录方式");
            }
        }
    }
}
