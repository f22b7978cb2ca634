/*
 * WeChat pay entry screen whose onCreate just defers to BaseWXPayEntryActivity; it overrides the
 * success, failure and cancel hooks to show a long toast for each outcome.
 */
package com.melnorex.adtask.wxapi;

import android.os.Bundle;
import android.widget.Toast;

import com.zenvotix.xcross.wechat.BaseWXPayEntryActivity;

public final class WXPayEntryActivity extends BaseWXPayEntryActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPaySuccess() {
        Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPayFail() {
        Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPayCancel() {
        Toast.makeText(this, "支付已取消", Toast.LENGTH_LONG).show();
    }
}
