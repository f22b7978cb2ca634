/*
 * Shows one merchant's shop details, fetched by corporation id, and lets the user follow or
 * unfollow the shop, call the shop or the platform service line, or open a web page of its
 * business credentials. init reads corporation_id from the intent and stores it in
 * mCorporationInfoParam, which every later request and the credentials link reuse.
 * getCorporationInfo fills the views once the response arrives and picks an enterprise or a
 * personal layout by corType. The follow button's label doubles as the follow state: the fetch
 * sets it, doFollow reads it to choose between adding and removing the favourite, and each
 * successful call flips it.
 */
package com.dorrivel.yhwc.ui.activity.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.MerchantInfoAdapter;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.exception.ResponseMessageException;
import com.dorrivel.yhwc.data.model.MessageEvent;
import com.dorrivel.yhwc.data.model.params.shop.CorporationInfoParam;
import com.dorrivel.yhwc.data.model.response.corporation.ShopInfo;
import com.dorrivel.yhwc.data.service.CorporationService;
import com.dorrivel.yhwc.ui.activity.account.LoginActivity;
import com.dorrivel.yhwc.ui.view.CustomDialog;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;

import org.greenrobot.eventbus.EventBus;

public class MerchantInfoActivity extends BaseActivity {


    @BindView(R.id.ivShop)
    ImageView ivShop;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCertification)
    TextView tvCertification;
    @BindView(R.id.tvFollow)
    TextView tvFollow;
    @BindView(R.id.tvOpenShopTime)
    TextView tvOpenShopTime;
    @BindView(R.id.tvDealOrderNum)
    TextView tvDealOrderNum;
    @BindView(R.id.tvPlatformService)
    TextView tvPlatformService;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvServicePhone)
    TextView tvServicePhone;
    @BindView(R.id.tvContactAddress)
    TextView tvContactAddress;
    @BindView(R.id.llButtonMenu)
    LinearLayout llButtonMenu;
    @BindView(R.id.tvReleaseShopNum)
    TextView tvReleaseShopNum;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.llPersonalShop)
    LinearLayout llPersonalShop;
    @BindView(R.id.llEnterpriseShop)
    LinearLayout llEnterpriseShop;

    /**
     * Shared request body: only corporationId is set, in init, and it is serialised to JSON for
     * the info, follow and unfollow calls.
     */
    private CorporationInfoParam mCorporationInfoParam = new CorporationInfoParam();
    private MerchantInfoAdapter merchantInfoAdapter = new MerchantInfoAdapter();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_merchant_info;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        String corporation_id = getIntent().getStringExtra("corporation_id");
        // A missing or empty id shows a toast and closes the screen without sending any request.
        if (TextUtils.isEmpty(corporation_id)) {
            ToastUtils.showLong("商家id异常");
            finish();
        } else {
            //设置标题栏背景色
            setToolbarColor(ContextCompat.getColor(this, R.color.app_secondary));

            tvToolbarTitle.setText("商家信息");
            mCorporationInfoParam.corporationId = corporation_id;
            getCorporationInfo();
        }
    }


    private void getCorporationInfo() {
        // The request and its callbacks are bound to this activity through RxLifecycleUtils; on
        // failure only a toast with the error message appears and the views keep their layout
        // defaults.
        RetrofitUtil.create(CorporationService.class)
                .getCorporationInfo(GsonUtil.toJson(mCorporationInfoParam))
                .compose(new HttpResultLoadingTransformer<ShopInfo>())
                .as(RxLifecycleUtils.<ShopInfo>bindLifecycle(this))
                .subscribe(new BaseSubscriber<ShopInfo>(MerchantInfoActivity.this) {
                    @Override
                    public void success(ShopInfo shopInfo) {
                        GlideApp.with(MerchantInfoActivity.this).load(APIConstants.getImageUrl(shopInfo.corporation.imgUrl)).placeholder(R.mipmap.default_img_list).error(R.mipmap.default_img_list).into(ivShop);
                        tvName.setText(shopInfo.corporation.shopName);
                        // A corType of "0" selects the enterprise label and layout; any other
                        // value, null included, takes the personal branch here and below.
                        tvCertification.setText("0".equals(shopInfo.corporation.corType) ? "企业认证" : "已实名");
                        // Shown once the response has arrived; the label set next is the state
                        // that doFollow reads.
                        tvFollow.setVisibility(View.VISIBLE);
                        // Example: isFavourites true gives a selected button in the accent colour
                        // with the unfollow label, and a tap then sends
                        // deleteCorporationFavourite.
                        if (shopInfo.isFavourites) {
                            tvFollow.setSelected(true);
                            tvFollow.setText("取消关注");
                            tvFollow.setTextColor(ContextCompat.getColor(MerchantInfoActivity.this, R.color.colorAccent));
                        } else {
                            tvFollow.setSelected(false);
                            tvFollow.setText("关注");
                            tvFollow.setTextColor(ContextCompat.getColor(MerchantInfoActivity.this, R.color.gray));
                        }
                        tvOpenShopTime.setText(shopInfo.corporation.approvalDate);

                        // Enterprise shops show the contact phone, the address and the button
                        // menu; personal shops show product and order totals plus the fixed
                        // platform number that a tap on tvPlatformService dials.
                        if ("0".equals(shopInfo.corporation.corType)) {
                            llPersonalShop.setVisibility(View.GONE);
                            llEnterpriseShop.setVisibility(View.VISIBLE);
                            llButtonMenu.setVisibility(View.VISIBLE);
                            tvServicePhone.setText(shopInfo.corporation.contactMobile);
                            tvContactAddress.setText("联系地址："+shopInfo.corporation.address);

                        } else {
                            llPersonalShop.setVisibility(View.VISIBLE);
                            llEnterpriseShop.setVisibility(View.GONE);
                            llButtonMenu.setVisibility(View.GONE);
                            tvReleaseShopNum.setText(shopInfo.corporation.productTotal);
                            tvDealOrderNum.setText(shopInfo.corporation.orderTotal);
                            tvPlatformService.setText("400-0000-000");
                        }

                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtils.showLong(e.getErrorMessage());
                    }
                });
    }


    /**
     * Each bound view id maps to one action; tvAll simply closes this screen and tvCommu only
     * shows a toast.
     */
    @OnClick({R.id.tvAll, R.id.tvFollow, R.id.tvPlatformService, R.id.tvClickLook, R.id.tvCommu, R.id.tvCall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAll:
                finish();
                break;

            case R.id.tvCall:
                // Dials whatever text tvServicePhone holds, which the fetch sets only for
                // enterprise shops.
                showCallPhoneDialog(tvServicePhone.getText().toString(),"是否拨打电话?");
                break;
            case R.id.tvCommu:
                ToastUtils.showLong("功能未开通");
                break;

            case R.id.tvClickLook:
                // The page path is built from WEB_ROOT and the corporation id, then opened in
                // WebActivity with a title and link extra.
                String url = APIConstants.WEB_ROOT + "index.php/_CLIENT/Home/aptitudesVerify/" + mCorporationInfoParam.corporationId;
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("extra_title", "工商资质");
                intent.putExtra("extra_link", url);
                startActivity(intent);
                break;

            case R.id.tvFollow:
                doFollow();
                break;
            case R.id.tvPlatformService:
                showCallPhoneDialog(tvPlatformService.getText().toString(),"是否拨打平台客服电话?");
                break;
            default:
                break;
        }
    }

    /**
     * Nothing is dialled until the user confirms; ACTION_DIAL only opens the dialer with the
     * number filled in, so no call permission is needed.
     */
    private void showCallPhoneDialog(String phone,String textTitle) {
        final CustomDialog mCustomDialog;
        mCustomDialog = new CustomDialog(this,textTitle);
        mCustomDialog.show();
        mCustomDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Confirm and cancel both dismiss the dialog, so it does not stay open after
                // either choice.
                mCustomDialog.dismiss();
            }

            @Override
            public void doCancel() {
                mCustomDialog.dismiss();
            }
        });
    }

    private void doFollow() {
        // The label, not a separate flag, decides the call: only the exact text 关注 sends
        // addCorporationFavourite, and any other text sends deleteCorporationFavourite, so these
        // strings must change together everywhere they appear.
        if (tvFollow.getText().toString().equals("关注")) {
            RetrofitUtil.create(CorporationService.class)
                    .addCorporationFavourite(GsonUtil.toJson(mCorporationInfoParam))
                    .compose(new HttpResultTransformer<String>())
                    .as(RxLifecycleUtils.<String>bindLifecycle(this))
                    .subscribe(new BaseSubscriber<String>(MerchantInfoActivity.this) {
                        @Override
                        public void success(String response) {
                            // The MessageEvent lets other EventBus subscribers refresh shop info;
                            // the label flips only after the server accepts, so a failed call
                            // leaves the state as it was.
                            EventBus.getDefault().post(new MessageEvent("action_refresh_shop_info_activity_shop"));
                            tvFollow.setSelected(true);
                            tvFollow.setText("取消关注");
                            tvFollow.setTextColor(ContextCompat.getColor(MerchantInfoActivity.this, R.color.colorAccent));
                        }

                        @Override
                        public void error(RequestResultException e) {
                            // Only ResponseMessageException failures are reported: error type "5"
                            // opens LoginActivity, other types show the message, and any other
                            // failure gives no feedback.
                            if (e.getThrowable() instanceof ResponseMessageException) {
                                if (e.getErrorType().equals("5")) {
                                    startActivity(new Intent(MerchantInfoActivity.this, LoginActivity.class));
                                } else {
                                    ToastUtils.showLong(e.getErrorMessage());
                                }
                            }
                        }
                    });
        } else {
            RetrofitUtil.create(CorporationService.class)
                    .deleteCorporationFavourite(GsonUtil.toJson(mCorporationInfoParam))
                    .compose(new HttpResultTransformer<String>())
                    .as(RxLifecycleUtils.<String>bindLifecycle(this))
                    .subscribe(new BaseSubscriber<String>(MerchantInfoActivity.this) {
                        @Override
                        public void success(String response) {
                            // Clears the selected state and greys the label so the next tap
                            // follows again.
                            EventBus.getDefault().post(new MessageEvent("action_refresh_shop_info_activity_shop"));
                            tvFollow.setSelected(false);
                            tvFollow.setText("关注");
                            tvFollow.setTextColor(ContextCompat.getColor(MerchantInfoActivity.this, R.color.gray));
                        }

                        @Override
                        public void error(RequestResultException e) {
                            // Same handling as the follow branch: error type "5" sends the user to
                            // log in.
                            if (e.getThrowable() instanceof ResponseMessageException) {

                                if (e.getErrorType().equals("5")) {
                                    startActivity(new Intent(MerchantInfoActivity.this, LoginActivity.class));
                                } else {
                                    ToastUtils.showLong(e.getErrorMessage());
                                }
                            }
                        }
                    });
        }
    }

}
