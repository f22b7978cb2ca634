/*
 * Receives WeChat payment results through the SDK callback, shows a toast for the result code and
 * decides which screens to close. Any incoming request just finishes the activity, and responses
 * other than payment results are not handled. A successful payment whose extData is
 * "weChat_pay_open_shop" opens ShopOpenStatusActivity with status "4" and closes the shop screens.
 * Any other successful payment finishes this activity and possibly one more tracked by
 * ActivityManager, while failures only finish this activity.
 */
package com.dorrivel.yhwc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.ui.activity.pay.PayActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopManagerActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopOpenActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopOpenStatusActivity;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

  private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

  private IWXAPI api;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.wx_entry);

    // Must be set before onNewIntent can run, since both hand intents to it.
    api = WXAPIFactory.createWXAPI(this, Constants.Wechat.APP_ID);
    api.handleIntent(getIntent(), this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    api.handleIntent(intent, this);
  }

  @Override
  public void onReq(BaseReq req) {
    finish();
  }

  @Override
  public void onResp(BaseResp resp) {
    if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
      String result;
      switch (resp.errCode) {
        case BaseResp.ErrCode.ERR_USER_CANCEL:
          result = "取消支付";
          break;
        case -1:
          result = "支付失败";
          break;
        case -3:
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
          // The -3 code and ERR_AUTH_DENIED share one message; only ERR_AUTH_DENIED gets the
          // authorization suffix.
          result = "支付失败" + (resp.errCode == -3 ? "" : ": 用户授权失败");
          break;
        case -5:
          result = "支付失败: 不支持微信支付";
          break;
        case BaseResp.ErrCode.ERR_OK:
          result = "支付成功";
          break;
        default:
          result = "支付失败";
          break;
      }
      Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
      if (resp.errCode == BaseResp.ErrCode.ERR_OK) {//无论成功还是失败,都关闭此界面

        // extData is the text attached when the payment was started; the equals call on the
        // literal also handles a null extData.
        if ("weChat_pay_open_shop".equals(((PayResp) resp).extData)) {
          //开店支付成功的回调
          Intent intent = new Intent(this, ShopOpenStatusActivity.class);
          intent.putExtra("extra_shop_status", "4");
          startActivity(intent);
          // Both shop screens are closed so going back from the status screen does not return into
          // the opening flow.
          ActivityUtils.finishActivity(ShopManagerActivity.class);
          ActivityUtils.finishActivity(ShopOpenActivity.class);
          finish();
        } else {
          finish();
          // The activity returned by nActivity(2) is finished unless it is null or a PayActivity.
          Activity activity = ActivityManager.getInstance().nActivity(2);
          if (activity != null && !activity.getClass().getName().equals(PayActivity.class.getName())) {
            activity.finish();
          }
        }

      } else {
        finish();
      }
    }
  }
}
