/*
 * Base activity that receives WeChat payment results through the WeChat open SDK and routes them
 * to subclass hooks. The SDK object is created in onCreate and reused in onNewIntent, so onCreate
 * must run first. Each handled intent ends in onResp, which maps the error code to a hook and then
 * closes the page.
 */
package com.zenvotix.xcross.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页：WeChat opens the app's wxapi.WXPayEntryActivity with the result, which is
 * passed to onPaySuccess, onPayFail or onPayCancel before the page closes.
 */
public abstract class BaseWXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mWxApi = null;

    protected abstract void onPaySuccess();

    protected abstract void onPayFail();

    protected abstract void onPayCancel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxApi = WXAPIFactory.createWXAPI(this, null);
        mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the redelivered intent.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    onPaySuccess();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    onPayCancel();
                    break;
                // Every code other than success and user cancel lands here.
                default:
                    onPayFail();
                    break;
            }
        }
        // finish runs for every response, including those of other types that call no hook.
        finish();
    }
}
