/*
 * Lets the user apply to open a shop, either as a person or as an enterprise, and then submits the
 * application. init sets the personal layout and asks the server for any earlier application,
 * which may switch the form to enterprise mode and prefill it. Personal mode needs only the main
 * business text; enterprise mode validates several fields, a business-licence image and the
 * agreement checkbox. Both modes post a multipart form whose part "p" holds the parameters as
 * JSON. Depending on the result, the screen opens a status page, finishes, or starts a WeChat
 * payment for the enterprise fee.
 */
package com.dorrivel.yhwc.ui.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.flowable.SimpleResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.corporation.CreateCorporationParam;
import com.dorrivel.yhwc.data.model.params.wechat.WxPayParams;
import com.dorrivel.yhwc.data.model.response.corporation.CorporationInfo;
import com.dorrivel.yhwc.data.model.response.corporation.CreateCorporation;
import com.dorrivel.yhwc.data.service.ChargeService;
import com.dorrivel.yhwc.data.service.CorporationService;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.Constants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RegexUtils;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.StringUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class ShopOpenActivity extends BaseActivity {

    /**
     * setUi switches on these two values, and mAction always holds one of them.
     */
    private static final String ACTION_PERSONAL_OPEN = "action_personal_open";
    private static final String ACTION_ENTERPRISE_OPEN = "action_enterprise_open";

    @BindView(R.id.tvTypePersonal)
    TextView tvTypePersonal;
    @BindView(R.id.tvTypeEnterprise)
    TextView tvTypeEnterprise;
    @BindView(R.id.llEnterprise)
    LinearLayout llEnterprise;
    @BindView(R.id.etShopName)
    EditText etShopName;
    @BindView(R.id.etContacts)
    EditText etContacts;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.ivBusinessLicense)
    ImageView ivBusinessLicense;
    @BindView(R.id.etBusiness)
    EditText etBusiness;
    @BindView(R.id.llRequest)
    LinearLayout llRequest;
    @BindView(R.id.etRequest)
    EditText etRequest;
    @BindView(R.id.llAgree)
    LinearLayout llAgree;
    @BindView(R.id.ivAgree)
    ImageView ivAgree;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.btNext)
    Button btNext;
    @BindView(R.id.btSubmit)
    Button btSubmit;

    /**
     * Starts in personal mode; taps on the type tabs or the server reply in corporationInfo can
     * change it.
     */
    private String mAction = ACTION_PERSONAL_OPEN;
    private IWXAPI mIWXAPI;
    /**
     * Holds either the local compressed path picked in the gallery or an image URL from
     * corporationInfo; an empty value means no licence has been chosen, and enterpriseOpen rejects
     * that case.
     */
    private String mPath = "";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_shop_open;
    }

    @Override
    public void init(Bundle instance) {
        setToolbarColor(ContextCompat.getColor(this, R.color.app_secondary));
        // The selected state of ivAgree acts as the agreement checkbox value that enterpriseOpen
        // reads.
        ivAgree.setSelected(false);
        setUi(mAction);
        // The request is asynchronous, so its reply can later override the personal layout set on
        // the previous line.
        corporationInfo();

        // Created and registered here so that WXPay can later hand mIWXAPI to the payment call.
        mIWXAPI = WXAPIFactory.createWXAPI(this, null);
        mIWXAPI.registerApp(Constants.Wechat.APP_ID);
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.btNext, R.id.btSubmit, R.id.tvAgreement, R.id.ivAgree, R.id.ivBusinessLicense, R.id.tvTypePersonal, R.id.tvTypeEnterprise})
    public void onClick(View v) {
        // Each branch matches one of the IDs listed in @OnClick; other IDs fall through to default
        // and do nothing.
        switch (v.getId()) {
            case R.id.btNext://个人开店
                personalOpen();
                break;
            case R.id.ivAgree:
                ivAgree.setSelected(!ivAgree.isSelected());
                break;
            case R.id.ivBusinessLicense:
                // Allows one compressed image; request code 188 must match the check in
                // onActivityResult.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .compress(true)
                        .forResult(188);
                break;
            case R.id.tvAgreement:
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("extra_title", "商家入驻协议")
                        .putExtra("extra_link", APIConstants.WEB_ROOT + "index.php/_CLIENT/Administration/agreement"));
                break;
            case R.id.btSubmit://企业开店
                enterpriseOpen();
                break;
            case R.id.tvTypeEnterprise:
                // Switching type only changes which views are shown; text already typed in the
                // fields is kept.
                mAction = ACTION_ENTERPRISE_OPEN;
                setUi(mAction);
                break;
            case R.id.tvTypePersonal:
                mAction = ACTION_PERSONAL_OPEN;
                setUi(mAction);
                break;
            default:
                break;
        }
    }

    /**
     * 个体户开店
     */
    private void personalOpen() {
        String strBusiness = etBusiness.getText().toString();
        // An empty main-business text stops here with a toast; nothing else is checked in personal
        // mode.
        if (TextUtils.isEmpty(strBusiness)) {
            ToastUtils.showLong("请输入主营产品或业务");
            return;
        }
        //corType	1=个人	主营
        //mainService	主营
        //source	android
        createCorporationPersonal(new CreateCorporationParam("1", strBusiness, "android"));
    }

    /**
     * 企业开店
     */
    private void enterpriseOpen() {
        // The checks run in screen order, and the first one that fails shows its toast and
        // returns, so the user sees one message at a time.
        String strShopName = etShopName.getText().toString();
        if (TextUtils.isEmpty(strShopName)) {
            ToastUtils.showLong("请输入店铺名称");
            return;
        }
        // Accepts one or more characters from the CJK range U+4E00–U+9FA5, ASCII letters or
        // digits; for example "小店A1" passes, while "my shop" fails because of the space.
        if (!RegexUtils.isMatch("^[\\u4E00-\\u9FA5A-Za-z0-9]+$", strShopName)) {
            ToastUtils.showLong("店铺名称只能是中文、数字、字母");
            return;
        }
        String strContacts = etContacts.getText().toString();
        if (TextUtils.isEmpty(strContacts)) {
            ToastUtils.showLong("请输入联系人");
            return;
        }
        String strMobile = etMobile.getText().toString();
        if (TextUtils.isEmpty(strMobile)) {
            ToastUtils.showLong("请输入手机号码");
            return;
        }
        if (!RegexUtils.isMobileSimple(strMobile)) {
            ToastUtils.showLong("手机号码格式错误");
            return;
        }
        // Passes both for a newly picked image and for a licence URL loaded by corporationInfo.
        if (TextUtils.isEmpty(mPath)) {
            ToastUtils.showLong("请选择营业执照");
            return;
        }

        String strBusiness = etBusiness.getText().toString();
        if (TextUtils.isEmpty(strBusiness)) {
            ToastUtils.showLong("请输入主营产品或业务");
            return;
        }
        String strRequest = etRequest.getText().toString();
        if (TextUtils.isEmpty(strRequest)) {
            ToastUtils.showLong("请输入需求");
            return;
        }

        // The agreement check comes last, so field errors are reported before the agreement is
        // asked for.
        if (!ivAgree.isSelected()) {
            ToastUtils.showLong("请同意商家入驻协议");
            return;
        }
        //corType	0=公司	企业名称
        //mainService	主营
        //source	android
        createCorporationEnterprise(new CreateCorporationParam("0", strShopName, strBusiness, "android", strContacts,
                strMobile, strRequest));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and the request code must both match; a cancelled pick leaves mPath
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // With an empty result list, the previous image and path stay in place.
            if (!list.isEmpty()) {
                // The compressed path is taken because the picker was started with compress(true).
                mPath = list.get(0).getCompressPath();
                GlideApp.with(ivBusinessLicense)
                        .load(mPath)
                        .centerCrop()
                        .into(ivBusinessLicense);
            }
        }
    }

    /**
     * 修改开店的信息显示
     */
    private void corporationInfo() {
        // Loads the user's existing shop application, if any, so the form can be prefilled and put
        // into the matching mode.
        RetrofitUtil.create(CorporationService.class)
                .corporationInfo()
                .compose(new HttpResultLoadingTransformer<>())
                .subscribe(new BaseSubscriber<CorporationInfo>(this) {
                    @Override
                    public void success(CorporationInfo body) {
                        // With no body or no corType, nothing is prefilled and the form stays in
                        // personal mode.
                        if (body == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(body.corType)) {
                            return;
                        }
                        // "0" means enterprise, following the corType notes in enterpriseOpen; any
                        // other non-empty value is treated as personal.
                        if ("0".equals(body.corType)) {
                            mAction = ACTION_ENTERPRISE_OPEN;
                            setUi(mAction);
                            etShopName.setText(body.shopName);
                            etShopName.setSelection(etShopName.length());
                            etContacts.setText(body.contactName);
                            etMobile.setText(body.contactMobile);
                            mPath = APIConstants.getImageUrl(body.busLicenceImg);
                            GlideApp.with(ivBusinessLicense)
                                    .load(mPath)
                                    .centerCrop()
                                    .error(R.mipmap.default_img_small)
                                    .into(ivBusinessLicense);
                            etBusiness.setText(body.mainService);
                            etRequest.setText(body.requirement);
                        } else {
                            mAction = ACTION_PERSONAL_OPEN;
                            setUi(mAction);
                            etBusiness.setText(body.mainService);
                            etBusiness.setSelection(etBusiness.length());
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtils.showLong(e.getErrorMessage());
                    }
                });
    }

    /**
     * 切换个人和企业Ui显示
     *
     * @param actionType 类型
     */
    private void setUi(String actionType) {
        // An unknown value matches no case and leaves the layout as it is.
        switch (actionType) {
            case ACTION_PERSONAL_OPEN:
                tvTypePersonal.setSelected(true);
                tvTypeEnterprise.setSelected(false);
                llEnterprise.setVisibility(View.GONE);
                llRequest.setVisibility(View.GONE);
                llAgree.setVisibility(View.GONE);
                tvHint.setVisibility(View.GONE);
                btNext.setVisibility(View.VISIBLE);
                btSubmit.setVisibility(View.GONE);

                // Moves focus to the first editable field of the chosen mode and places the cursor
                // after any existing text.
                etBusiness.requestFocus();
                etBusiness.setSelection(etBusiness.length());
                break;
            case ACTION_ENTERPRISE_OPEN:
                tvTypePersonal.setSelected(false);
                tvTypeEnterprise.setSelected(true);
                llEnterprise.setVisibility(View.VISIBLE);
                llRequest.setVisibility(View.VISIBLE);
                llAgree.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.VISIBLE);
                btNext.setVisibility(View.GONE);
                btSubmit.setVisibility(View.VISIBLE);

                // Enterprise mode starts at the shop name, which is the first field that
                // enterpriseOpen validates.
                etShopName.requestFocus();
                etShopName.setSelection(etShopName.length());
                break;
            default:
                break;
        }
    }

    /**
     * 新增个人开店
     *
     * @param param 参数
     */
    private void createCorporationPersonal(CreateCorporationParam param) {
        // The form has one part, "p", holding the parameters as JSON; the personal path never
        // uploads a licence file.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("p", GsonUtil.toJson(param));
        RetrofitUtil.create(CorporationService.class)
                .createCorporation(builder.build())
                .compose(new HttpResultLoadingTransformer<>())
                .subscribe(new BaseSubscriber<CreateCorporation>(this) {
                    @Override
                    public void success(CreateCorporation body) {
                        if (body == null) {
                            return;
                        }
                        // A reply without approvalStatus is ignored, and the screen stays open.
                        if (TextUtils.isEmpty(body.approvalStatus)) {
                            return;
                        }
                        // "1" closes both this screen and ShopManagerActivity; "2" opens the
                        // status page with status "2" but keeps this screen open; "3" opens the
                        // verification screen.
                        switch (body.approvalStatus) {
                            case "1":
                                ToastUtils.showLong("审核中");
                                ActivityUtils.finishActivity(ShopManagerActivity.class);
                                ShopOpenActivity.this.finish();
                                break;
                            case "2":
                                ShopOpenActivity.this.startActivity(new Intent(ShopOpenActivity.this, ShopOpenStatusActivity.class)
                                        .putExtra("extra_shop_status", "2"));
                                break;
                            case "3":
                                ShopOpenActivity.this.startActivity(new Intent(ShopOpenActivity.this, ShopOpenVerifyActivity.class));
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void error(RequestResultException exception) {
                        ToastUtils.showLong(exception.getErrorMessage());
                    }
                });
    }

    /**
     * 新增企业开店
     *
     * @param param 参数
     */
    private void createCorporationEnterprise(CreateCorporationParam param) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The licence file is attached only when mPath is a local path; a URL from corporationInfo
        // is left out.
        if (!(mPath.contains("http://") || mPath.contains("https://"))) {
            // The file is always sent under the name image.jpg, with MultipartBody.FORM as its
            // media type.
            builder.addFormDataPart("bus_licence_img",
                    "image.jpg",
                    RequestBody.create(MultipartBody.FORM, new File(mPath)));
        }
        // The JSON part is added after the optional file part in both cases.
        builder.addFormDataPart("p", GsonUtil.toJson(param));
        RetrofitUtil.create(CorporationService.class)
                .createCorporation(builder.build())
                .compose(new HttpResultLoadingTransformer<>())
                .subscribe(new BaseSubscriber<CreateCorporation>(this) {
                    @Override
                    public void success(CreateCorporation body) {
                        if (body == null) {
                            return;
                        }
                        // When isPaied is "1", the fee is already settled and approvalStatus
                        // decides the next screen; any other value, including null, leads to
                        // payment.
                        if ("1".equals(body.isPaied)) {
                            switch (body.approvalStatus) {
                                case "1": //审核中
                                    ToastUtils.showLong("审核中");
                                    ActivityUtils.finishActivity(ShopManagerActivity.class);
                                    ShopOpenActivity.this.finish();
                                    break;
                                case "2":
                                    ShopOpenActivity.this.startActivity(new Intent(ShopOpenActivity.this, ShopOpenStatusActivity.class)
                                            .putExtra("extra_shop_status", "2"));
                                    // Unlike the personal path, status "2" here also closes this
                                    // screen and ShopManagerActivity.
                                    ActivityUtils.finishActivity(ShopManagerActivity.class);
                                    ShopOpenActivity.this.finish();
                                    break;
                                case "3": //状态页面
                                    // Status "3" opens the status page with "3" and keeps this
                                    // screen open.
                                    ShopOpenActivity.this.startActivity(new Intent(ShopOpenActivity.this, ShopOpenStatusActivity.class)
                                            .putExtra("extra_shop_status", "3"));
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // The amount and order number from the reply become the payment
                            // request.
                            WXPay(body.amount, body.orderSn);
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtils.showLong(e.getErrorMessage());
                    }
                });
    }

    /**
     * 微信支付
     *
     * @param amount  交易金额
     * @param orderSn 商家订单号
     */
    private void WXPay(String amount, String orderSn) {
        // Converts the amount string to the smallest currency unit by multiplying by 100 and
        // truncating with intValue: "99.5" gives 9950, "0.015" gives 1, and an empty amount
        // becomes "0" and gives 0.
        String totalFee = String.valueOf(new BigDecimal(StringUtils.isEmpty(amount) ? "0" : amount).multiply(new BigDecimal(100)).intValue());
        RetrofitUtil.create(ChargeService.class)
                .WXPay(new WxPayParams("企业开店" + amount + "元", orderSn, totalFee).paramsToXML())
                .compose(new SimpleResultTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void error(RequestResultException exception) {
                        Log.d("PAY_GET", "服务器请求错误");
                        ToastUtils.showLong(exception.getErrorMessage());
                    }

                    @Override
                    public void success(ResponseBody body) {
                        try {
                            // The response body is passed as a string to start the WeChat payment
                            // under the tag "weChat_pay_open_shop". Failures are printed and told
                            // to the user.
                            Constants.Wechat.startWeChatPay(mIWXAPI, new String(body.bytes()),
                                    ShopOpenActivity.this, "weChat_pay_open_shop");
                        } catch (Exception e) {
                            // Any exception while reading the body or starting the payment is
                            // logged and shown as a toast; the user stays on this screen.
                            e.printStackTrace();
                            ToastUtils.showLong("调起微信支付失败，请重试...");
                        }
                    }
                });
    }
}
