/*
 * Shows the shop-management screen in one of four states, chosen by the shop status string passed
 * in the launching intent, and then reports a shop tap to the server. The status decides which
 * panel becomes visible and whether the toolbar keeps its first title. Status "3" also fetches the
 * corporation details to show the rejection reason. All buttons go through one click handler. Some
 * open other screens directly, while preview, goods and orders first load the current user's
 * record to get its corporation id, and the supplier entry first asks the server for the supplier
 * state. Each request builds a service with RetrofitUtil, composes an HTTP-result transformer, and
 * handles success or error in a BaseSubscriber bound to this activity.
 */
package com.dorrivel.yhwc.ui.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.data.model.SupplierStatus;
import com.dorrivel.yhwc.data.model.params.user.UserInfoParam;
import com.dorrivel.yhwc.data.model.response.corporation.CorporationInfo;
import com.dorrivel.yhwc.data.model.response.user.UserSimpleInfo;
import com.dorrivel.yhwc.data.service.CorporationService;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.main.MainActivity;
import com.dorrivel.yhwc.ui.activity.mine.InviteActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MCommissionActivity;
import com.dorrivel.yhwc.ui.activity.mutual.MShareArticleActivity;
import com.dorrivel.yhwc.ui.activity.order.ShopOrderBuyAndSellsListActivity;
import com.dorrivel.yhwc.ui.activity.supplier.SupplierApplyActivity;
import com.dorrivel.yhwc.ui.activity.supplier.SupplierDoingActivity;
import com.dorrivel.yhwc.ui.activity.supplier.SupplierFailActivity;
import com.dorrivel.yhwc.ui.activity.supplier.SupplierSuccessActivity;
import com.dorrivel.yhwc.ui.activity.verification.VerificationServiceActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

public class ShopManagerActivity extends BaseActivity {
    /**
     * Intent extra key read in init. Its value must be one of "0" to "3" for any panel to appear.
     */
    public static final String EXTRA_SHOP_STATUS = "extra_shop_status";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.llNotOpened)
    LinearLayout llNotOpened;
    @BindView(R.id.llInAudit)
    LinearLayout llInAudit;
    @BindView(R.id.llMenu)
    LinearLayout llMenu;
    @BindView(R.id.llNotPass)
    LinearLayout llNotPass;
    @BindView(R.id.tvReason)
    TextView tvReason;
    /**
     * Holds the raw extra. getStringExtra returns null when the sender put a non-string value
     * under this key, and init then treats the status as missing.
     */
    private String shopStatus = "";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_shop_manager;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Set before validation and overwritten with the app name for statuses "0", "1" and "3",
        // so only status "2" keeps this title.
        tvToolbarTitle.setText("店铺管理");
        shopStatus = getIntent().getStringExtra(EXTRA_SHOP_STATUS);
        // A null or empty status ends the screen at once. The return also skips didTapShop, so no
        // tap is reported for an invalid launch.
        if (TextUtils.isEmpty(shopStatus)) {
            ToastUtil.showLongToast(this, "店铺状态异常");
            finish();
            return;
        }
        setToolbarColor(ContextCompat.getColor(this, R.color.app_secondary));
        // There is no default branch. An unknown value such as "4" leaves every panel hidden,
        // keeps the first title, and still reaches didTapShop below.
        switch (shopStatus) {
            case "0":
                tvToolbarTitle.setText(getString(R.string.app_name));
                llNotOpened.setVisibility(View.VISIBLE);
                break;
            case "1":
                //审核中
                tvToolbarTitle.setText(getString(R.string.app_name));
                llInAudit.setVisibility(View.VISIBLE);
                break;
            // Only this status shows llMenu and keeps the toolbar title set above.
            case "2":
                llMenu.setVisibility(View.VISIBLE);
                break;
            case "3":
                //审核不通过
                tvToolbarTitle.setText(getString(R.string.app_name));
                // llNotPass is not made visible here. corporationInfo shows it only after its
                // request succeeds, so a failed request leaves just the error toast.
                corporationInfo();
                break;
        }
        // Runs once per init for every non-empty status, whichever panel is shown.
        didTapShop();
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.tvSupplier, R.id.tvFriendShare, R.id.tvExtensionQrCode, R.id.btReturnHome, R.id.tvCheck
            , R.id.btOpenShop, R.id.tvPreview, R.id.tvGoods
            , R.id.tvOrder, R.id.tvMyCommission, R.id.btNoVerfify, R.id.tvDistributionMarket, R.id.btAgainVerify})
    public void onClick(View view) {
        // Three kinds of action. Most cases open a screen directly with fixed extras. tvSupplier,
        // tvPreview, tvGoods and tvOrder first make a server request. btNoVerfify just closes this
        // screen.
        switch (view.getId()) {
            case R.id.tvSupplier:
                supplierStatus();
                break;
            //推荐好友 文章转发
            case R.id.tvFriendShare:
                startActivity(new Intent(this, MShareArticleActivity.class));
                break;
            case R.id.tvExtensionQrCode:
                startActivity(new Intent(this, InviteActivity.class));
                break;
            case R.id.tvCheck:
                startActivity(new Intent(this, VerificationServiceActivity.class));
                break;
            case R.id.tvDistributionMarket:
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("extra_title", "分销市场")
                        .putExtra("extra_link", APIConstants.WEB_ROOT + "index.php/_CLIENT/Distribution_market/shouye"));
                break;
            //打开商铺 认证
            case R.id.btOpenShop:
            // btOpenShop and btAgainVerify share one case, so a rejected shop re-applies through
            // the same screen as a first application.
            case R.id.btAgainVerify:
                startActivity(new Intent(this, ShopOpenActivity.class));
                break;
            //不认证
            case R.id.btNoVerfify:
                finish();
                break;
            case R.id.tvMyCommission:
                startActivity(new Intent(this, MCommissionActivity.class).putExtra("type",1));
                break;
            //返回首页
            case R.id.btReturnHome:
                startActivity(new Intent(this, MainActivity.class).putExtra(
                        "extra_position", 0));
                break;
            case R.id.tvPreview:
                // The clicked id is passed along so the shared success callback can choose the
                // destination once the user record arrives.
                checkUserInfo(R.id.tvPreview);
                break;
            case R.id.tvGoods:
                checkUserInfo(R.id.tvGoods);
                break;
            case R.id.tvOrder:
                checkUserInfo(R.id.tvOrder);
                break;
        }
    }

    /**
     * 点击商铺数
     */
    private void didTapShop() {
        // Fire-and-forget: both callbacks are empty, so neither the response nor a failure changes
        // the screen. It composes HttpResultTransformer, while the other requests here use
        // HttpResultLoadingTransformer.
        RetrofitUtil.create(CorporationService.class)
                .didTapShop()
                .compose(new HttpResultTransformer<>())
                .subscribe(new BaseSubscriber<String>(this) {
                    @Override
                    public void success(String o) {
                    }

                    @Override
                    public void error(RequestResultException e) {
                    }
                });
    }

    private void supplierStatus() {
        RetrofitUtil.create(CorporationService.class)
                .supplierStatus()
                .compose(new HttpResultLoadingTransformer<>())
                .subscribe(new BaseSubscriber<SupplierStatus>(this) {
                    @Override
                    public void success(SupplierStatus supplierStatus) {
                        // Status is compared with the constant on the left, so a null status is
                        // not an error; like any value outside "0" to "3", it opens nothing. For
                        // "2" and "3" the failReason is forwarded under extra_reason.
                        if ("0".equals(supplierStatus.status)) {
                            startActivity(new Intent(ShopManagerActivity.this, SupplierApplyActivity.class));
                        } else if ("1".equals(supplierStatus.status)) {
                            startActivity(new Intent(ShopManagerActivity.this, SupplierSuccessActivity.class));
                        } else if ("2".equals(supplierStatus.status)) {
                            startActivity(new Intent(ShopManagerActivity.this, SupplierFailActivity.class).putExtra("extra_reason",supplierStatus.failReason));
                        }else if ("3".equals(supplierStatus.status)) {
                            startActivity(new Intent(ShopManagerActivity.this, SupplierDoingActivity.class).putExtra("extra_reason",supplierStatus.failReason));
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtils.showLong(e.getErrorMessage());
                    }
                });
    }


    /**
     * Loads the logged-in user's record, using APIConstants.LOGIN_INFO.userId wrapped in a
     * UserInfoParam and serialized to JSON. It then opens the screen for the given click id with
     * that user's corporationId. The id is final so the anonymous subscriber can read it.
     */
    private void checkUserInfo(final int id) {
        RetrofitUtil.create(UserService.class)
                .getUserByUserId(GsonUtil.toJson(new UserInfoParam(APIConstants.LOGIN_INFO
                        .userId)))
                .compose(new HttpResultLoadingTransformer<>())
                .subscribe(new BaseSubscriber<UserSimpleInfo>(this) {
                    @Override
                    public void success(UserSimpleInfo userSimpleInfo) {
                        // Stops on a non-positive id. Ids outside the three cases below also fall
                        // through the switch and open nothing.
                        if (id <= 0) {
                            return;
                        }
                        switch (id) {
                            case R.id.tvPreview:
                                Intent intent = new Intent(ShopManagerActivity.this, ShopInfoActivity.class);
                                // Each destination gets the same corporationId but under its own
                                // key: extra_corporation_id here, and corporation_id for the goods
                                // and order screens.
                                intent.putExtra("extra_corporation_id", userSimpleInfo.corporationId);
                                startActivity(intent);
                                break;
                            case R.id.tvGoods:
                                startActivity(new Intent(ShopManagerActivity.this, ShopMyProductActivity.class)
                                        .putExtra("corporation_id",userSimpleInfo.corporationId));
                                break;
                            // 卖出订单
                            case R.id.tvOrder:
                                // business_type carries a string resource id rather than text, so
                                // the receiving screen gets an int.
                                startActivity(new Intent(ShopManagerActivity.this, ShopOrderBuyAndSellsListActivity.class).putExtra("business_type", R.string.shop_my_order_sells).putExtra("corporation_id",userSimpleInfo.corporationId));
                                break;
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        // On failure the toast shows the request's error message and no screen
                        // opens.
                        ToastUtil.showLongToast(ShopManagerActivity.this,e.getErrorMessage());
                    }
                });
    }
    /**
     * 获取店铺信息
     */
    private void corporationInfo() {
        RetrofitUtil.create(CorporationService.class)
                .corporationInfo()
                .compose(new HttpResultLoadingTransformer<>())
                .subscribe(new BaseSubscriber<CorporationInfo>(this) {
                    @Override
                    public void success(CorporationInfo corporationInfo) {
                        // The rejected panel appears on any successful response. The reason line
                        // is shown only when approvalDesc is non-empty, wrapped in full-width
                        // parentheses: a desc of X displays as （X）.
                        llNotPass.setVisibility(View.VISIBLE);
                        if(!TextUtils.isEmpty(corporationInfo.approvalDesc)){
                            tvReason.setVisibility(View.VISIBLE);
                            tvReason.setText("（"+corporationInfo.approvalDesc+"）");
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showLongToast(ShopManagerActivity.this,e.getErrorMessage());
                    }
                });
    }
}
