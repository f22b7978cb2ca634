/*
 * Handles the WeChat SDK callback after a WeChat authorization request and turns a successful
 * authorization into either an app login or a step of the binding flow. onCreate and onNewIntent
 * pass the intent to IWXAPI.handleIntent, which calls onResp. For an OK SendAuth response the
 * chain runs getAccessToken, getWXUserInfo, checkWXBinding against the app's UserService, and
 * wxLogin when the account is bound and no BindActivity is open. Every request is bound to this
 * activity's lifecycle, and every error handler shows a toast and finishes. Whether a BindActivity
 * is in ActivityManager's stack decides if results go back into the binding screens instead of
 * logging in.
 */
package com.dorrivel.yhwc.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.user.CheckBindingParams;
import com.dorrivel.yhwc.data.model.params.user.OtherLogin;
import com.dorrivel.yhwc.data.model.response.user.CheckBinding;
import com.dorrivel.yhwc.data.model.response.user.LoginInfo;
import com.dorrivel.yhwc.data.model.response.wechat.WXGetAccessToken;
import com.dorrivel.yhwc.data.model.response.wechat.WxUserInfo;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.data.service.WXService;
import com.dorrivel.yhwc.ui.activity.account.WXLoginActivity;
import com.dorrivel.yhwc.ui.activity.bind.BindActivity;
import com.dorrivel.yhwc.ui.activity.main.MainActivity;
import com.dorrivel.yhwc.ui.fragment.bind.BindStep2Fragment;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.Constants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.SPUtils;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.UserInfoHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 微信登录
 */
public class WXEntryActivity extends FragmentActivity implements IWXAPIEventHandler {
  /**
   * Created in onCreate and reused by onNewIntent, so onCreate must run before any callback.
   */
  private IWXAPI api;
  private SPUtils spUtils;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.wx_entry);

    // The false argument turns off the SDK's signature check.
    api = WXAPIFactory.createWXAPI(this, Constants.Wechat.APP_ID, false);
    api.handleIntent(getIntent(), this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent makes later getIntent calls return the newest callback intent rather than the one
    // that created the activity.
    setIntent(intent);
    api.handleIntent(intent, this);
  }

  @Override
  public void onReq(BaseReq req) {
    switch (req.getType()) {
      default:
        break;
    }
  }

  @Override
  public void onResp(BaseResp resp) {
    // Any error code not listed below keeps this unknown-error message.
    int result = R.string.errcode_unknown;
    switch (resp.errCode) {
      case BaseResp.ErrCode.ERR_AUTH_DENIED:
        result = R.string.errcode_deny;
        break;
      case BaseResp.ErrCode.ERR_USER_CANCEL:
        result = R.string.errcode_cancel;
        break;
      case BaseResp.ErrCode.ERR_OK:
        // Only an authorization response continues: the return skips the toast and finish so the
        // activity stays alive while the request chain runs; other successful responses just show
        // the success message.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {//登录需要回调信息
          spUtils = new SPUtils(getBaseContext());
          // The cast is valid because the type was checked as COMMAND_SENDAUTH; the code is the
          // one-time value exchanged for a token next.
          getAccessToken(((SendAuth.Resp) resp).code);
          return;
        } else {
          result = R.string.errcode_success;
        }
        break;
      default:
        break;
    }
    Toast.makeText(this, result, Toast.LENGTH_LONG).show();
    finish();
  }

  /**
   * 获取微信访问凭证
   */
  private void getAccessToken(String code) {
    // Exchanges the code for an access token and openId using the app id, the app secret and the
    // OAuth grant type "authorization_code".
    RetrofitUtil.get("https://api.weixin.qq.com")
        .create(WXService.class)
        .getAccessToken(Constants.Wechat.APP_ID,
            Constants.Wechat.APP_SECRET, code, "authorization_code")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<WXGetAccessToken>(this) {
          @Override
          public void success(WXGetAccessToken wxGetAccessToken) {
            // A null errMsg counts as success; the whole response is cached as JSON before the
            // user info request that needs its accessToken and openId.
            if (wxGetAccessToken.errMsg == null) {
              //缓存WXGetAccessToken,并获取用户信息
              UserInfoHelper.putWXAccessToken(WXEntryActivity.this, GsonUtil.toJson(wxGetAccessToken));
              getWXUserInfo(wxGetAccessToken);
            } else {
              Toast.makeText(WXEntryActivity.this, wxGetAccessToken.errMsg, Toast.LENGTH_SHORT).show();
              WXEntryActivity.this.finish();
            }
          }

          @Override
          public void error(RequestResultException e) {
            ToastUtil.showLongToast(WXEntryActivity.this.getApplicationContext(), e.getErrorMessage());
            WXEntryActivity.this.finish();
          }
        });
  }

  /**
   * 获取微信用户信息
   */
  private void getWXUserInfo(WXGetAccessToken wxGetAccessToken) {
    RetrofitUtil.get("https://api.weixin.qq.com")
        .create(WXService.class)
        .getWxUserInfo(wxGetAccessToken.accessToken, wxGetAccessToken.openId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<WxUserInfo>(this) {

          @Override
          public void success(WxUserInfo wxUserInfo) {
            // Only when a BindActivity is on the stack, the user info is put as an extra on the
            // intent of whatever ActivityManager reports as the current activity.
            if (ActivityManager.getInstance().searchActivityByName(BindActivity.class.getName()) != null) {
              ActivityManager.getInstance().currentActivity().getIntent().putExtra("wx_user_info", wxUserInfo);
            }
            // The unionId from this response is what the binding check looks up.
            checkWXBinding(wxUserInfo);
          }

          @Override
          public void error(RequestResultException e) {
            ToastUtil.showLongToast(WXEntryActivity.this.getApplicationContext(), e.getErrorMessage());
            WXEntryActivity.this.finish();
          }
        });
  }

  /**
   * 根据微信的unionId检查用户是否已绑定
   */

  private void checkWXBinding(final WxUserInfo wxUserInfo) {
    RetrofitUtil.create(UserService.class)
        .checkBindingByType(GsonUtil.toJson(new CheckBindingParams("wechat_account", wxUserInfo.unionId, "mobile")))
        .compose(new HttpResultTransformer<CheckBinding>())
        .as(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<CheckBinding>(this) {
          @Override
          public void success(CheckBinding checkBinding) {
            //未绑定相关手机号返回仅提示“未绑定”
            if (checkBinding.isExist.equals("未绑定")) {
              if (ActivityManager.getInstance().searchActivityByName(BindActivity.class.getName()) != null) {
                //用户在绑定界面点击微信跳转至登录进行登录判断,如果未绑定跳转至绑定流程2界面
                FragmentManager fragmentManager = ((BindActivity) ActivityManager.getInstance().currentActivity()).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, BindStep2Fragment.newInstance(), "");
                transaction.addToBackStack("");
                // commitAllowingStateLoss lets the transaction proceed even after BindActivity has
                // saved its state while sitting behind this activity.
                transaction.commitAllowingStateLoss();
                WXEntryActivity.this.finish();
              } else {
                //微信未绑定,跳转至微信登录页面
                Intent intent = new Intent(WXEntryActivity.this, WXLoginActivity.class);
                // putExtra here requires WxUserInfo to be Serializable or Parcelable.
                intent.putExtra("wx_user_info", wxUserInfo);
                startActivity(intent);
                WXEntryActivity.this.finish();
              }

            } else {
              if (ActivityManager.getInstance().searchActivityByName(BindActivity.class.getName()) != null) {
                //已绑定时结束当前Activity,并提示返回的绑定信息
                WXEntryActivity.this.finish();
                Toast.makeText(WXEntryActivity.this.getApplicationContext(), checkBinding.isExist, Toast.LENGTH_SHORT).show();
              } else {
                //已绑定进行登录
                wxLogin(wxUserInfo);
              }

            }
          }

          @Override
          public void error(RequestResultException e) {
            ToastUtil.showLongToast(WXEntryActivity.this.getApplicationContext(), e.getErrorMessage());
            WXEntryActivity.this.finish();
          }
        });
  }

  /**
   * Logs in with the WeChat nickname, avatar URL, unionId, openId and the type "wechat".
   */
  private void wxLogin(final WxUserInfo wxUserInfo) {
    RetrofitUtil.create(UserService.class)
        .otherLogin(GsonUtil.toJson(new OtherLogin(wxUserInfo.nickName,
            wxUserInfo.headImgUrl, wxUserInfo.unionId, wxUserInfo.openId, "wechat")))
        .compose(new HttpResultTransformer<LoginInfo>())
        .as(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<LoginInfo>(this) {
          @Override
          public void success(LoginInfo loginInfo) {
            // The global login info is set and saved before finishing; saveWXLoginInfo keeps the
            // stored token if the returned one is empty.
            APIConstants.LOGIN_INFO = loginInfo.userSimpleInfo;
            //finish前保存用户信息
            UserInfoHelper.saveWXLoginInfo(WXEntryActivity.this.getApplicationContext(), loginInfo.userSimpleInfo.apiToken,
                GsonUtil.toJson(wxUserInfo));
            WXEntryActivity.this.finish();
            // After closing, the app returns to the previous screen and, if MainActivity is alive,
            // shows its home tab.
            ActivityManager.getInstance().backToLastActivity();
            MainActivity mainActivity = (MainActivity) ActivityManager.getInstance().searchActivityByName(MainActivity.class.getName());
            if (mainActivity != null) {
              mainActivity.switchTab(R.string.home);
            }
          }

          @Override
          public void error(RequestResultException e) {
            ToastUtil.showLongToast(WXEntryActivity.this.getApplicationContext(), e.getErrorMessage());
            WXEntryActivity.this.finish();
          }
        });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    //将当前activity从ActivityManager中移除
    ActivityManager.getInstance().popActivity(this);
  }
}
