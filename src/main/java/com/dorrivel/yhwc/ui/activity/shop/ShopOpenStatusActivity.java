/*
 * Shows the result of a shop-opening review, with the panel chosen by a status string passed in
 * the intent. "2" shows the pass panel and "4" shows the submitted panel. "3" first fetches
 * corporation info and then shows the rejection panel with any reason. The buttons lead to the
 * main screen or the shop manager, send the user back to verification, or close the whole
 * open-shop flow. The publish button fetches the logged-in user's info so it can pass the
 * corporation id to the product release screen.
 */
package com.dorrivel.yhwc.ui.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.data.model.params.user.UserInfoParam;
import com.dorrivel.yhwc.data.model.response.corporation.CorporationInfo;
import com.dorrivel.yhwc.data.model.response.user.UserSimpleInfo;
import com.dorrivel.yhwc.data.service.CorporationService;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.main.MainActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

/**
 * 开店审核状态
 */
public class ShopOpenStatusActivity extends BaseActivity {

  /**
   * 此次审核状态 2通过，3未通过，4提交审核成功
   */
  public static final String EXTRA_SHOP_STATUS = "extra_shop_status";
  @BindView(R.id.llPass)
  LinearLayout   llPass;
  @BindView(R.id.llNotPass)
  LinearLayout   llNotPass;
  @BindView(R.id.tvReason)
  TextView       tvReason;
  @BindView(R.id.llSubmitSuccess)
  LinearLayout   llSubmitSuccess;
  /**
   * Holds the status read in init; init replaces the empty default with whatever the intent
   * carried.
   */
  private String shopStatus = "";

  @Override
  public int getLayoutRes () {
    return R.layout.activity_shopopen_status;
  }

  @Override
  public void init (Bundle savedInstanceState) {
    setToolbarColor(ContextCompat.getColor(this, R.color.app_secondary));
    shopStatus = getIntent().getStringExtra(EXTRA_SHOP_STATUS);
    // getStringExtra returns null when the extra is absent; isEmpty catches both null and "". The
    // return matters, because a switch on a null String throws a NullPointerException.
    if (TextUtils.isEmpty(shopStatus)) {
      ToastUtil.showLongToast(this, "店铺状态异常");
      finish();
      return;
    }
    // Any other value, such as "1", leaves all three panels in their layout state and shows only
    // the toolbar.
    switch (shopStatus) {
      case "2":
        //通过
        llPass.setVisibility(View.VISIBLE);
        break;
      case "3":
        //未通过
        corporationInfo();
        break;
      case "4":
        //提交审核成功
        llSubmitSuccess.setVisibility(View.VISIBLE);
        break;
      default:
        break;
    }

  }

  @Override
  public void initEvent () {
  }

  @OnClick({R.id.btReturnMall, R.id.btReturnShop, R.id.btAgainVerify, R.id.btNoVerfify, R.id.btGo})
  public void onClick (View view) {
    switch (view.getId()) {
      case R.id.btReturnMall:
        // Opens the main screen with position 0 and closes this screen.
        startActivity(new Intent(this, MainActivity.class).putExtra("extra_position", 0));
        finish();
        break;
      case R.id.btReturnShop:
        // Passes "2" under the same key that EXTRA_SHOP_STATUS names; this screen is not finished,
        // so back returns here.
        Intent intent1 = new Intent(this, ShopManagerActivity.class);
        intent1.putExtra("extra_shop_status", "2");
        startActivity(intent1);
        break;
      case R.id.btAgainVerify:
        //重新提交审核
        ActivityUtils.finishActivity(ShopOpenVerifyActivity.class);
        finish();
        break;
      case R.id.btNoVerfify:
        //暂不提交审核
        ActivityUtils.finishActivity(ShopManagerActivity.class);
        ActivityUtils.finishActivity(ShopOpenActivity.class);
        ActivityUtils.finishActivity(ShopOpenVerifyActivity.class);
        finish();
        break;
      case R.id.btGo:
        //去发布
        checkUserInfo(R.id.btGo);
        break;
    }
  }

  /**
   * 企业信息接口
   */
  private void corporationInfo () {
    // The loading transformer wraps the call, and the subscriber calls success or error with the
    // parsed result on this activity.
    RetrofitUtil.create(CorporationService.class).corporationInfo()
        .compose(new HttpResultLoadingTransformer<CorporationInfo>())
        .subscribe(new BaseSubscriber<CorporationInfo>(this) {
          @Override
          public void success (CorporationInfo corporationInfo) {
            llNotPass.setVisibility(View.VISIBLE);
            // The reason line appears only when approvalDesc has text. For example, an
            // approvalDesc of "X" is shown as "（X）" in full-width brackets; otherwise tvReason
            // keeps its layout visibility.
            if (!TextUtils.isEmpty(corporationInfo.approvalDesc)) {
              tvReason.setVisibility(View.VISIBLE);
              tvReason.setText("（" + corporationInfo.approvalDesc + "）");
            }
          }

          @Override
          public void error (RequestResultException e) {
            ToastUtil.showLongToast(ShopOpenStatusActivity.this, e.getErrorMessage());
          }
        });
  }

  /**
   * 用户信息接口
   */
  private void checkUserInfo (int id) {
    // The request body is the logged-in user's id, serialized to JSON through UserInfoParam.
    RetrofitUtil.create(UserService.class).getUserByUserId(GsonUtil.toJson(new UserInfoParam(APIConstants.LOGIN_INFO.userId)))
        .compose(new HttpResultLoadingTransformer<UserSimpleInfo>())
        .subscribe(new BaseSubscriber<UserSimpleInfo>(this) {
          @Override
          public void success (UserSimpleInfo userSimpleInfo) {
            // Only the publish button's id passes this check; any other id makes the call do
            // nothing on success.
            if (id > 0 && id == R.id.btGo) {
              Intent intent = new Intent(ShopOpenStatusActivity.this, ShopReleaseProductActivity.class);
              intent.setAction("action_release");
              // The release screen receives the corporation id from the user info response; this
              // screen then closes.
              intent.putExtra("extra_corporation_id", userSimpleInfo.corporationId);
              startActivity(intent);
              finish();
            }
          }

          @Override
          public void error (RequestResultException e) {
            ToastUtil.showLongToast(ShopOpenStatusActivity.this, e.getErrorMessage());
          }
        });
  }

}
