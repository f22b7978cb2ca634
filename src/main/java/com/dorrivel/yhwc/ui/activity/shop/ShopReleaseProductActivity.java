/*
 * Lets a shop owner publish a new product or edit an existing one, with photos, prices, an
 * optional special-price window, tribe pricing and distribution settings. init reads the intent,
 * builds the time pickers and category dialog, and loads product and category data from
 * ShopService. Any edit to a watched field, image, date, category or checkbox re-enables the
 * submit button and toggles rows. On submit, the mode and mIsMyFx pick release, editFx or editPt;
 * each checks the form and posts a multipart request to releaseProduct. Success posts a refresh
 * event and then either finishes or offers a dialog to keep publishing.
 */
package com.dorrivel.yhwc.ui.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.MessageEvent;
import com.dorrivel.yhwc.data.model.params.shop.EditProduct;
import com.dorrivel.yhwc.data.model.params.shop.ReleaseProductInfo;
import com.dorrivel.yhwc.data.model.response.shop.EasyCategory;
import com.dorrivel.yhwc.data.model.response.shop.EasyShopProductImageInfo;
import com.dorrivel.yhwc.data.model.response.shop.EasyShopProductInfo;
import com.dorrivel.yhwc.data.model.response.shop.ProductTribeInfo;
import com.dorrivel.yhwc.data.model.response.shop.TribeInfo;
import com.dorrivel.yhwc.data.service.ShopService;
import com.dorrivel.yhwc.listener.MoneyTextWatcher;
import com.dorrivel.yhwc.ui.activity.image.PreviewImageActivity;
import com.dorrivel.yhwc.ui.activity.tribe.TribeSelectActivity;
import com.dorrivel.yhwc.ui.view.EditNineGridRecyclerView;
import com.dorrivel.yhwc.ui.view.ShowToastDialogFragment;
import com.dorrivel.yhwc.ui.view.TypeDialog;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.PictureSelectorUtils;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.SPUtils;
import com.dorrivel.yhwc.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens to the image grid, the watched text fields, both time pickers and the category dialog
 * itself, so each callback below can update the form and the submit button.
 */
public class ShopReleaseProductActivity extends BaseActivity implements EditNineGridRecyclerView.OnNineGridListener, TextWatcher, OnTimeSelectListener, TypeDialog.TypeDialogCallBack {


    /**
     * Intent extra keys read in init; the shop id is required in both modes, the product id only
     * in edit mode.
     */
    public static final String EXTRA_CORPORATION_ID = "extra_corporation_id";
    public static final String EXTRA_PRODUCT_ID = "extra_product_id";
    public static final String EXTRA_IS_MY_FX = "extra_is_my_fx";
    /**
     * Intent actions that choose the mode; any other or empty action is treated as release.
     */
    public static final String ACTION_EDIT = "action_edit";
    public static final String ACTION_RELEASE = "action_release";
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etDescribe)
    EditText etDescribe;
    @BindView(R.id.engrvImg)
    EditNineGridRecyclerView engrvImg;
    @BindView(R.id.etRetailPrice)
    EditText etRetailPrice;
    @BindView(R.id.etStock)
    EditText etStock;
    @BindView(R.id.etSpecialPrice)
    EditText etSpecialPrice;
    @BindView(R.id.llSpecialPriceStartTime)
    LinearLayout llSpecialPriceStartTime;
    @BindView(R.id.tvSpecialPriceStartTime)
    TextView tvSpecialPriceStartTime;
    @BindView(R.id.llSpecialPriceEndTime)
    LinearLayout llSpecialPriceEndTime;
    @BindView(R.id.tvSpecialPriceEndTime)
    TextView tvSpecialPriceEndTime;
    @BindView(R.id.etTribePrice)
    EditText etTribePrice;
    @BindView(R.id.tvReleaseTribe)
    TextView tvReleaseTribe;
    @BindView(R.id.cbCopy)
    CheckBox cbCopy;
    @BindView(R.id.btRelease)
    Button btRelease;
    @BindView(R.id.tvDistributionCategory)
    TextView tvDistributionCategory;
    @BindView(R.id.etDistributionPercentage)
    EditText etDistributionPercentage;
    @BindView(R.id.etDistributionStock)
    EditText etDistributionStock;

    @BindView(R.id.vSpecialPriceStartTime)
    View vSpecialPriceStartTime;
    @BindView(R.id.vSpecialPriceEndTime)
    View vSpecialPriceEndTime;
    @BindView(R.id.vReleaseTribe)
    View vReleaseTribe;
    @BindView(R.id.llReleaseTribe)
    View llReleaseTribe;
    @BindView(R.id.vCopy)
    View vCopy;
    @BindView(R.id.llCopy)
    LinearLayout llCopy;
    @BindView(R.id.vStock)
    View vStock;
    @BindView(R.id.llStock)
    LinearLayout llStock;
    @BindView(R.id.vTribePrice)
    View vTribePrice;
    @BindView(R.id.llTribePrice)
    View llTribePrice;
    @BindView(R.id.llDistribution)
    LinearLayout llDistribution;


    /**
     * Separate pickers for start and end, both reporting to onTimeSelect, which tells them apart
     * by the view passed to show.
     */
    private TimePickerView mTimePickerViewStart;
    private TimePickerView mTimePickerViewEnd;

    /**
     * Offers the distribution categories loaded by getEasyCategory and reports the pick to
     * onTypeDialogCallBack.
     */
    private TypeDialog mTypeDialog;
    /**
     * Built lazily on the first successful release and reused after that.
     */
    private ShowToastDialogFragment mShowToastDialogFragment;

    /**
     * Sent as corporationId in every submit request.
     */
    private String mCorporationId;
    /**
     * Set from the loaded product or from the category dialog, cleared by the continue-publishing
     * action; the submit checks need both this and the category label to be non-empty.
     */
    private String mEasyCategoryId;
    /**
     * Product to load and edit; sent back as productId by editFx and editPt.
     */
    private String mProductId;
    /**
     * Used as it stands: the value "1" switches the screen to the reduced editFx form and submit
     * path.
     */
    private String mIsMyFx;
    /**
     * Starts as release and is overwritten from the intent action in init.
     */
    private String mAction = ACTION_RELEASE;
    /**
     * Server ids of existing images removed in the preview screen; joined with commas into delId
     * on edit.
     */
    private List<String> mDeleteImgIds = new ArrayList<>();
    /**
     * Images that already exist on the server, kept in the same order as the first entries of the
     * grid; its size marks where new local files begin in the upload loops.
     */
    private List<EasyShopProductImageInfo> mProductImgs = new ArrayList<>();
    /**
     * Tribes the product can be published to, each with an isChecked flag; handed to and read back
     * from the tribe picker, and scanned for checked ids on submit.
     */
    private List<TribeInfo> mTribeInfos = new ArrayList<>();


    @Override
    public int getLayoutRes() {
        return R.layout.activity_shop_release_product;
    }

    /**
     * Reads mode and ids, sets titles, builds pickers and the dialog, then starts both network
     * loads; a missing shop id, or a missing product id in edit mode, shows a toast and finishes
     * before any view setup.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // getAction can be null when the intent has no action, so the default is restored here.
        mAction = getIntent().getAction();
        if (TextUtils.isEmpty(mAction)) {
            mAction = ACTION_RELEASE;
        }
        mCorporationId = getIntent().getStringExtra(EXTRA_CORPORATION_ID);
        if (TextUtils.isEmpty(mCorporationId)) {
            ToastUtils.showLong("店铺ID异常");
            finish();
            return;
        }
        // Only the edit branch needs a product id and the mIsMyFx flag; release leaves mProductId
        // unset.
        if (mAction == ACTION_EDIT) {
            mProductId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
            if (TextUtils.isEmpty(mProductId)) {
                ToastUtils.showLong("商品ID异常");
                finish();
                return;
            }
            mIsMyFx = getIntent().getStringExtra(EXTRA_IS_MY_FX);
        }
        // Title and button text follow the mode so the same layout serves both publish and edit.
        setToolbarColor(ContextCompat.getColor(this, R.color.app_secondary));
        if (ACTION_EDIT.equals(mAction)) {
            tvToolbarTitle.setText("修改商品");
            btRelease.setText("修改");
        } else {
            tvToolbarTitle.setText("发布商品");
            btRelease.setText("发布");
        }

        // The boolean array shows year, month, day, hour, minute and second columns; passing this
        // as listener routes the choice to onTimeSelect.
        mTimePickerViewStart = new TimePickerBuilder(this, this)
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, true})
                .setTitleBgColor(getResources().getColor(R.color.app_secondary))
                .setTitleText("特价开始时间")
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setContentTextSize(14)
                .build();
        // Same setup as the start picker except for the title, so both dates come back in one
        // format.
        mTimePickerViewEnd = new TimePickerBuilder(this, this)
                .setType(new boolean[]{true, true, true, true, true, true})
                .setTitleBgColor(getResources().getColor(R.color.app_secondary))
                .setTitleText("特价结束时间")
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setContentTextSize(14)
                .build();
        // The category list is filled later by getEasyCategory, so the dialog can exist before
        // data arrives.
        mTypeDialog = new TypeDialog(this);
        mTypeDialog.setTypeDialogCallBack(this);

        // Both requests run in parallel; neither depends on the other's result.
        getProductInfo();
        getEasyCategory();

    }

    /**
     * Wires listeners after the views are bound; the money watchers go on the four decimal fields,
     * and this activity watches all eight editable fields.
     */
    @Override
    public void initEvent() {
        engrvImg.setOnNineGridListener(this);
        // Each MoneyTextWatcher is tied to its own field, so it is added separately per field.
        etRetailPrice.addTextChangedListener(new MoneyTextWatcher(etRetailPrice));
        etSpecialPrice.addTextChangedListener(new MoneyTextWatcher(etSpecialPrice));
        etTribePrice.addTextChangedListener(new MoneyTextWatcher(etTribePrice));
        etDistributionPercentage.addTextChangedListener(new MoneyTextWatcher(etDistributionPercentage));

        // Adding this to every field makes any keystroke run onTextChanged, which enables submit
        // and refreshes the dependent rows.
        etTitle.addTextChangedListener(this);
        etDescribe.addTextChangedListener(this);
        etRetailPrice.addTextChangedListener(this);
        etStock.addTextChangedListener(this);
        etSpecialPrice.addTextChangedListener(this);
        etTribePrice.addTextChangedListener(this);
        etDistributionPercentage.addTextChangedListener(this);
        etDistributionStock.addTextChangedListener(this);
    }

    /**
     * 获取商品信息
     */
    private void getProductInfo() {
        // Runs in both modes; the request wraps mProductId in EditProduct JSON, and in release
        // mode only tribeList and isSupplier of the answer are used.
        RetrofitUtil.create(ShopService.class)
                .getProductInfo(GsonUtil.toJson(new EditProduct(mProductId)))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<EasyShopProductInfo>(this) {
                    @Override
                    public void success(EasyShopProductInfo easyShopProductInfo) {
                        // A null body leaves the form as laid out and the button state unchanged.
                        if (easyShopProductInfo == null) {
                            return;
                        }

                        // Replacing the list keeps the empty default when the server sends none,
                        // so later loops never see null from here.
                        if (easyShopProductInfo.tribeList != null) {
                            mTribeInfos = easyShopProductInfo.tribeList;
                        }

                        // Edit mode fills the form from the server; release mode only decides
                        // whether the copy-to-distribution row appears.
                        if (mAction == ACTION_EDIT) {
                            // The "1" layout hides stock, tribe price and tribe rows and shows the
                            // distribution block, matching the fields editFx reads.
                            if ("1".equals(mIsMyFx)) {
                                vStock.setVisibility(View.GONE);
                                llStock.setVisibility(View.GONE);
                                vTribePrice.setVisibility(View.GONE);
                                llTribePrice.setVisibility(View.GONE);
                                vReleaseTribe.setVisibility(View.GONE);
                                llReleaseTribe.setVisibility(View.GONE);
                                llDistribution.setVisibility(View.VISIBLE);

                                // Server images are stored in mProductImgs and their paths shown
                                // in the grid in the same order, so grid index i maps to
                                // mProductImgs index i.
                                if (easyShopProductInfo.productImgData != null) {
                                    mProductImgs.addAll(easyShopProductInfo.productImgData);
                                    List<String> imgs = new ArrayList<>();
                                    for (int i = 0; i < easyShopProductInfo.productImgData.size(); i++) {
                                        imgs.add(easyShopProductInfo.productImgData.get(i).imgPath);
                                    }
                                    engrvImg.setImageList(imgs);
                                }
                                etTitle.setText(easyShopProductInfo.name);
                                etDescribe.setText(easyShopProductInfo.shortDesc);
                                etRetailPrice.setText(easyShopProductInfo.vipPrice);

                                // A special price of "0" or empty leaves the field blank, which
                                // keeps the start and end time rows hidden through onTextChanged;
                                // release sends "0" when no special price is given.
                                if (!TextUtils.isEmpty(easyShopProductInfo.specialPrice) && Double.valueOf(easyShopProductInfo.specialPrice) > 0) {
                                    etSpecialPrice.setText(easyShopProductInfo.specialPrice);
                                }
                                tvSpecialPriceStartTime.setText(easyShopProductInfo.specialPriceStartAt);
                                tvSpecialPriceEndTime.setText(easyShopProductInfo.specialPriceEndAt);


                                // Category id and name are both restored because the submit check
                                // needs both to be set.
                                mEasyCategoryId = easyShopProductInfo.easyCategory.id;
                                tvDistributionCategory.setText(easyShopProductInfo.easyCategory.name);
                                if (!TextUtils.isEmpty(easyShopProductInfo.ratePro) && Double.valueOf(easyShopProductInfo.ratePro) > 0) {
                                    etDistributionPercentage.setText(easyShopProductInfo.ratePro);
                                }
                                // The product stock goes into the distribution stock field, and
                                // editFx sends that field back as stock.
                                etDistributionStock.setText(easyShopProductInfo.stock);
                            } else {
                                // Shows the full layout used by editPt: own stock, tribe price and
                                // tribe selection, with the distribution block hidden until the
                                // copy box is ticked.
                                vStock.setVisibility(View.VISIBLE);
                                llStock.setVisibility(View.VISIBLE);
                                vTribePrice.setVisibility(View.VISIBLE);
                                llTribePrice.setVisibility(View.VISIBLE);
                                vReleaseTribe.setVisibility(View.VISIBLE);
                                llReleaseTribe.setVisibility(View.VISIBLE);
                                llDistribution.setVisibility(View.GONE);

                                // The server sends isSupplier as text, so only the exact string
                                // "true" shows the copy option.
                                if ("true".equals(easyShopProductInfo.isSupplier)) {
                                    vCopy.setVisibility(View.VISIBLE);
                                    llCopy.setVisibility(View.VISIBLE);
                                } else {
                                    vCopy.setVisibility(View.GONE);
                                    llCopy.setVisibility(View.GONE);
                                }

                                if (easyShopProductInfo.productImgData != null) {
                                    mProductImgs.addAll(easyShopProductInfo.productImgData);
                                    List<String> imgs = new ArrayList<>();
                                    for (int i = 0; i < easyShopProductInfo.productImgData.size(); i++) {
                                        imgs.add(easyShopProductInfo.productImgData.get(i).imgPath);
                                    }
                                    engrvImg.setImageList(imgs);
                                }
                                etTitle.setText(easyShopProductInfo.name);
                                etDescribe.setText(easyShopProductInfo.shortDesc);
                                etRetailPrice.setText(easyShopProductInfo.vipPrice);
                                etStock.setText(easyShopProductInfo.stock);

                                if (!TextUtils.isEmpty(easyShopProductInfo.specialPrice) && Double.valueOf(easyShopProductInfo.specialPrice) > 0) {
                                    etSpecialPrice.setText(easyShopProductInfo.specialPrice);
                                }
                                tvSpecialPriceStartTime.setText(easyShopProductInfo.specialPriceStartAt);
                                tvSpecialPriceEndTime.setText(easyShopProductInfo.specialPriceEndAt);

                                // Same rule as the special price: a tribe price of zero stays
                                // blank, so the tribe row stays hidden.
                                if (!TextUtils.isEmpty(easyShopProductInfo.tribePrice) && Double.valueOf(easyShopProductInfo.tribePrice) > 0) {
                                    etTribePrice.setText(easyShopProductInfo.tribePrice);
                                }

                                // Marks each available tribe whose id is in the product's tribe
                                // list as checked, so the picker and submit see the current
                                // selection.
                                if (easyShopProductInfo.productTribeList != null && !easyShopProductInfo.productTribeList.isEmpty()) {
                                    List<String> tribeIds = new ArrayList<>();
                                    for (ProductTribeInfo info : easyShopProductInfo.productTribeList) {
                                        tribeIds.add(info.tribeId);
                                    }
                                    // Builds the short label: the first checked name, then "..."
                                    // once a second one is found; checked A, B and C give "A...".
                                    StringBuffer sb = new StringBuffer();
                                    int checkTribeNumber = 0;
                                    for (TribeInfo tribeInfo : mTribeInfos) {
                                        if (tribeIds.contains(tribeInfo.id)) {
                                            tribeInfo.isChecked = true;
                                            if (++checkTribeNumber == 1) {
                                                sb.append(tribeInfo.name);
                                            } else if (checkTribeNumber == 2) {
                                                sb.append("...");
                                            }
                                        }
                                    }
                                    tvReleaseTribe.setText(sb.toString());
                                }
                            }
                            // Filling the fields above can fire onTextChanged, which enables
                            // submit, so the button is disabled last to start with no pending
                            // changes.
                            btRelease.setEnabled(false);
                        } else {
                            // Release mode: the copy option is offered only when the shop is a
                            // supplier.
                            if ("true".equals(easyShopProductInfo.isSupplier)) {
                                vCopy.setVisibility(View.VISIBLE);
                                llCopy.setVisibility(View.VISIBLE);
                            } else {
                                vCopy.setVisibility(View.GONE);
                                llCopy.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void error(RequestResultException e) {
                        // Shows the server or network message; the form stays as it is.
                        ToastUtils.showLong(e.getErrorMessage());
                    }
                });
    }

    /**
     * 获取分销类目
     */
    private void getEasyCategory() {
        // Loads the distribution categories once per screen and hands them to the dialog.
        RetrofitUtil.create(ShopService.class)
                .getEasyCategory()
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<List<EasyCategory>>(this) {
                    @Override
                    public void success(List<EasyCategory> easyCategories) {
                        mTypeDialog.setEasyCategorys(easyCategories);
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtils.showLong(e.getErrorMessage());
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs for every watched field; it does not check which field changed, and recomputes all
     * dependent rows from the current text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit counts as a change, undoing the disable done after loading in edit mode.
        btRelease.setEnabled(true);
        // Start and end time rows appear only while a special price is typed, matching the submit
        // rule that times are required only with a special price.
        if (etSpecialPrice.getText().length() > 0) {
            vSpecialPriceStartTime.setVisibility(View.VISIBLE);
            llSpecialPriceStartTime.setVisibility(View.VISIBLE);
            vSpecialPriceEndTime.setVisibility(View.VISIBLE);
            llSpecialPriceEndTime.setVisibility(View.VISIBLE);
        } else {
            vSpecialPriceStartTime.setVisibility(View.GONE);
            llSpecialPriceStartTime.setVisibility(View.GONE);
            vSpecialPriceEndTime.setVisibility(View.GONE);
            llSpecialPriceEndTime.setVisibility(View.GONE);
        }

        // The tribe selection row appears only while a tribe price is typed, since tribes are
        // checked on submit only in that case.
        if (etTribePrice.getText().length() > 0) {
            vReleaseTribe.setVisibility(View.VISIBLE);
            llReleaseTribe.setVisibility(View.VISIBLE);
        } else {
            vReleaseTribe.setVisibility(View.GONE);
            llReleaseTribe.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Called by the image grid's add action; asks for storage and camera permission before opening
     * the picker.
     */
    @Override
    public void OnAddImage() {
        PermissionUtils.permission("android.permission-group.STORAGE", "android.permission-group.CAMERA")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // Allows only the remaining slots: with 3 images already in the grid, 10 -
                        // 3 = 7 more can be picked; results come back to onActivityResult.
                        PictureSelectorUtils.multiplePictureSelector(ShopReleaseProductActivity.this, 10 - engrvImg.getImageListSize());
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showLong("请设置允许访问本地存储权限和相机权限");
                    }
                })
                .rationale(new PermissionUtils.OnRationaleListener() {
                    // On rationale the request is not repeated; the user is sent to the app's
                    // settings page to grant it there.
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        ToastUtils.showLong("请设置允许访问本地存储权限和相机权限");
                        AppUtils.launchAppDetailsSettings();
                    }
                })
                .request();
    }

    /**
     * Opens the preview screen at the tapped index in edit mode; its result, with kept paths and
     * deleted indices, arrives under request code 0x11.
     */
    @Override
    public void OnShowImage(int position) {
        Intent intent = new Intent(this, PreviewImageActivity.class);
        intent.putExtra("type", R.string.image_list_edit);
        intent.putExtra("index", position);
        // The grid's list is passed as an ArrayList, as putStringArrayListExtra requires.
        intent.putStringArrayListExtra("photo_preview_list", (ArrayList<String>) engrvImg.getImageList());
        startActivityForResult(intent, 0x11);
    }

    /**
     * Ticking the copy box shows the distribution fields; release and editPt read them only while
     * the box is checked.
     */
    @OnCheckedChanged(R.id.cbCopy)//发布商品-同步分销
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cbCopy:
                btRelease.setEnabled(true);
                if (isChecked) {
                    llDistribution.setVisibility(View.VISIBLE);
                } else {
                    llDistribution.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * One handler for both date rows, the tribe row, the category row and the submit button.
     */
    @OnClick({R.id.llSpecialPriceStartTime, R.id.llSpecialPriceEndTime, R.id.llReleaseTribe, R.id.llDistributionCategory, R.id.btRelease})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSpecialPriceStartTime:
                // The keyboard is hidden so the picker is not covered.
                KeyboardUtils.hideSoftInput(this);
                // Each opening resets the wheel to the current time rather than the last choice;
                // the label view passed to show comes back in onTimeSelect.
                mTimePickerViewStart.setDate(Calendar.getInstance());
                mTimePickerViewStart.show(tvSpecialPriceStartTime);

                break;
            case R.id.llSpecialPriceEndTime:
                KeyboardUtils.hideSoftInput(this);
                mTimePickerViewEnd.setDate(Calendar.getInstance());
                mTimePickerViewEnd.show(tvSpecialPriceEndTime);
                break;
            // The tribe list is handed over as JSON stored under "tribe_list" through SPUtils and
            // read back from there in onActivityResult, not passed in the intent.
            case R.id.llReleaseTribe:
                SPUtils spUtils = new SPUtils(this);
                spUtils.putString("tribe_list", GsonUtil.toJson(mTribeInfos));

                startActivityForResult(new Intent(this, TribeSelectActivity.class)
                        .putExtra("title", "选择发布的部落"), 0x3E9);
                break;
            case R.id.llDistributionCategory:
                mTypeDialog.show();
                break;
            // Release mode always calls release; edit mode uses editFx when mIsMyFx is "1" and
            // editPt otherwise.
            case R.id.btRelease:
                if (mAction == ACTION_EDIT) {
                    if ("1".equals(mIsMyFx)) {
                        editFx();
                    } else {
                        editPt();
                    }
                } else {
                    release();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the picked date in "yyyy-MM-dd HH:mm:ss" into the label that opened the picker;
     * submit later converts both labels to millis to compare them.
     */
    @Override
    public void onTimeSelect(Date date, View v) {
        btRelease.setEnabled(true);
        // Views are compared by identity, the same objects passed to show in onClick.
        if (v == tvSpecialPriceStartTime) {
            tvSpecialPriceStartTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd HH:mm:ss"));
        } else if (v == tvSpecialPriceEndTime) {
            tvSpecialPriceEndTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * Stores both the id sent to the server and the label shown; submit needs both to be
     * non-empty.
     */
    @Override
    public void onTypeDialogCallBack(TypeDialog dialog, String text, String id) {
        btRelease.setEnabled(true);
        mEasyCategoryId = id;
        tvDistributionCategory.setText(text);

    }

    /**
     * Handles the picture selector, the preview screen and the tribe picker; cancelled or failed
     * results are ignored before the switch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Compressed paths of the picked images are appended after the existing ones, so new
            // local files always follow server images in the grid.
            case 188:// 图片选择结果回调，取压缩后路径
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<String> images = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    images.add(selectList.get(i).getCompressPath());
                }
                engrvImg.addImageList(images);
                btRelease.setEnabled(true);
                break;
            // The preview screen returns the kept paths; a missing list clears the grid.
            case 0x11:
                List<String> result = data.getStringArrayListExtra("photo_preview_list");
                if (result == null) {
                    result = new ArrayList<>();
                }
                engrvImg.setImageList(result);
                btRelease.setEnabled(true);
                // In edit mode, deleted indices that fall on server images are turned into ids for
                // delId and the matching entries are removed, keeping mProductImgs aligned with
                // the start of the grid.
                if (mAction == ACTION_EDIT) {
                    List<Integer> delIndex = data.getIntegerArrayListExtra("delete_image_index_list");
                    if (delIndex != null && delIndex.size() > 0) {
                        for (int i = 0; i < delIndex.size(); i++) {
                            // Indices at or past the server image count are local files, which
                            // need no delete id.
                            if (delIndex.get(i) < mProductImgs.size()) {
                                String id = mProductImgs.get(delIndex.get(i)).id;
                                // Images without an id, or already recorded, are neither added nor
                                // removed.
                                if (!StringUtils.isEmpty(id) && !mDeleteImgIds.contains(id)) {
                                    mDeleteImgIds.add(id);
                                    mProductImgs.remove((int) delIndex.get(i));
                                }
                            }
                        }
                    }
                }
                break;
            // The tribe picker writes its result back under "tribe_list"; the list is reloaded
            // only when the result intent is present.
            case 0x3E9:
                btRelease.setEnabled(true);
                if (data != null) {
                    SPUtils spUtils = new SPUtils(this);
                    List<TribeInfo> list = GsonUtil.fromJson(spUtils.getString("tribe_list", ""), new TypeToken<List<TribeInfo>>() {
                    });
                    // Clearing and refilling keeps the same list object while taking the picker's
                    // checked flags.
                    mTribeInfos.clear();
                    mTribeInfos.addAll(list);
                    if (mTribeInfos != null) {
                        StringBuffer sb = new StringBuffer();
                        // Builds the same short label as after loading: first checked name, then
                        // "...", and nothing more once it ends with "..."; checked A and B give
                        // "A...".
                        for (TribeInfo tribeInfo : mTribeInfos) {
                            if (tribeInfo.isChecked && !sb.toString().endsWith("...")) {
                                if (sb.length() == 0) {
                                    sb.append(tribeInfo.name);
                                } else {
                                    sb.append("...");
                                }
                            }
                        }
                        tvReleaseTribe.setText(sb.toString());
                    }
                }
                break;
        }
    }

    /**
     * 发布商品
     */
    private void release() {
        // Checks the form in screen order and stops at the first failing rule with a toast, so
        // nothing is sent until every rule passes.
        ReleaseProductInfo releaseProductInfo = new ReleaseProductInfo();
        List<String> images = engrvImg.getImageList();
        // At least one image is required before any other field is checked.
        if (images.size() < 1) {
            ToastUtils.showLong("请添加照片");
            return;
        }
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showLong("请填写商品标题，型号");
            return;
        }
        releaseProductInfo.name = title;
        releaseProductInfo.shortDesc = etDescribe.getText().toString().trim();


        String sRetailPrice = etRetailPrice.getText().toString().trim();
        if (TextUtils.isEmpty(sRetailPrice)) {
            ToastUtils.showLong("请填写零售价");
            return;
        }
        // The retail price must be above zero: "0.00" is rejected, "0.01" accepted.
        if (Double.valueOf(sRetailPrice) <= 0) {
            ToastUtils.showLong("零售价须大于0");
            return;
        }
        releaseProductInfo.vipPrice = sRetailPrice;

        String sStock = etStock.getText().toString().trim();
        if (TextUtils.isEmpty(sStock)) {
            ToastUtils.showLong("请填写库存");
            return;
        }
        // Stock is parsed as a double, so any positive number passes.
        if (Double.valueOf(sStock) <= 0) {
            ToastUtils.showLong("库存须大于0");
            return;
        }
        releaseProductInfo.stock = sStock;

        // With a special price, both times become required; without one, "0" is sent and no times
        // are set.
        String sSpecialPrice = etSpecialPrice.getText().toString().trim();
        if (!TextUtils.isEmpty(sSpecialPrice)) {
            // The special price must be above zero and strictly below retail: with retail 100, 100
            // is rejected and 99.9 accepted.
            if (Double.valueOf(sSpecialPrice) <= 0 || Double.valueOf(sSpecialPrice) >= Double.valueOf(sRetailPrice)) {
                ToastUtils.showLong("特价须大于0小于零售价");
                return;
            }
            String specialPriceStartAt = tvSpecialPriceStartTime.getText().toString().trim();
            if (TextUtils.isEmpty(specialPriceStartAt)) {
                ToastUtils.showLong("请设置特价开始时间");
                return;
            }
            String specialPriceEndAt = tvSpecialPriceEndTime.getText().toString().trim();
            if (TextUtils.isEmpty(specialPriceEndAt)) {
                ToastUtils.showLong("请设置特价结束时间");
                return;
            }
            // The end must be strictly later: equal start and end times are rejected.
            if (TimeUtils.string2Millis(specialPriceStartAt) >= TimeUtils.string2Millis(specialPriceEndAt)) {
                ToastUtils.showLong("特价结束时间不能早于开始时间");
                return;
            }
            releaseProductInfo.specialPrice = sSpecialPrice;
            releaseProductInfo.specialPriceStartAt = specialPriceStartAt;
            releaseProductInfo.specialPriceEndAt = specialPriceEndAt;


        } else {
            releaseProductInfo.specialPrice = "0";
        }

        // A tribe price needs at least one checked tribe; with none typed, "0" is sent and tribe
        // selection is ignored.
        String sTribePrice = etTribePrice.getText().toString().trim();
        if (!TextUtils.isEmpty(sTribePrice)) {
            if (Double.valueOf(sTribePrice) <= 0) {
                ToastUtils.showLong("部落价须大于0");
                return;
            }
            // Joins checked tribe ids with commas and drops the trailing one: checked ids 7 and 9
            // give "7,9".
            StringBuffer sb = new StringBuffer();
            if (mTribeInfos != null && !mTribeInfos.isEmpty()) {
                for (TribeInfo tribeInfo : mTribeInfos) {
                    if (tribeInfo.isChecked) {
                        sb.append(tribeInfo.id);
                        sb.append(",");
                    }
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
            }
            String tribeIds = sb.toString();
            if (TextUtils.isEmpty(tribeIds)) {
                ToastUtils.showLong("请选择发布部落");
                return;
            }
            releaseProductInfo.tribePrice = sTribePrice;
            releaseProductInfo.productTribeList = tribeIds;


        } else {
            releaseProductInfo.tribePrice = "0";
        }

        // Distribution fields are checked and sent only while the copy box is ticked; otherwise
        // isCopyAsFx is "0" and they are left out.
        if (cbCopy.isChecked()) {
            if (TextUtils.isEmpty(tvDistributionCategory.getText()) || TextUtils.isEmpty(mEasyCategoryId)) {
                ToastUtils.showLong("请选择分销类目");
                return;
            }
            String ratePro = etDistributionPercentage.getText().toString().trim();
            if (TextUtils.isEmpty(ratePro)) {
                ToastUtils.showLong("请填写分销百分比");
                return;
            }
            // The percentage must satisfy 0 < ratePro <= 100: 100 passes, 100.01 and 0 fail.
            if (Double.valueOf(ratePro) > 100) {
                ToastUtils.showLong("分销百分比不能大于100");
                return;
            }
            if (Double.valueOf(ratePro) <= 0) {
                ToastUtils.showLong("分销百分比须大于0");
                return;
            }
            String fxStock = etDistributionStock.getText().toString().trim();
            if (TextUtils.isEmpty(fxStock)) {
                ToastUtils.showLong("请填写分销库存");
                return;
            }
            // Distribution stock is rejected when it parses as exactly zero.
            if (Double.valueOf(fxStock) == 0) {
                ToastUtils.showLong("分销库存须大于0");
                return;
            }
            releaseProductInfo.isCopyAsFx = "1";
            releaseProductInfo.easyCategoryId = mEasyCategoryId;
            releaseProductInfo.ratePro = ratePro;
            releaseProductInfo.fxStock = fxStock;


        } else {
            releaseProductInfo.isCopyAsFx = "0";
        }
        releaseProductInfo.corporationId = mCorporationId;

        // New images are form parts named "file[]" and the product data is one JSON part named
        // "p".
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Only grid entries past mProductImgs.size() are uploaded; in release mode that list is
        // empty, so every image goes. With 2 server images and 5 in the grid, indices 2, 3 and 4
        // are sent as image2.jpg to image4.jpg.
        for (int i = mProductImgs.size(); i < images.size(); i++) {
            RequestBody fileBody = RequestBody.create(MultipartBody.FORM, new File(images.get(i)));
            builder.addFormDataPart("file[]", "image" + i + ".jpg", fileBody);
        }
        builder.addFormDataPart("p", GsonUtil.toJson(releaseProductInfo));


        // Release and both edit paths post to the same releaseProduct call; the fields in "p" tell
        // them apart.
        RetrofitUtil.create(ShopService.class)
                .releaseProduct(builder.build())
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(this) {
                    @Override
                    public void success(String s) {
                        // Other screens subscribed to this message can reload the shop's product
                        // list.
                        EventBus.getDefault().post(new MessageEvent("action_refresh_shop_my_product_fragment"));
                        showSuccessDialog();
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtils.showLong(e.getErrorMessage());
                    }
                });

    }

    /**
     * 分销商品修改
     */
    private void editFx() {
        ReleaseProductInfo releaseProductInfo = new ReleaseProductInfo();
        List<String> images = engrvImg.getImageList();
        if (images.size() < 1) {
            ToastUtils.showLong("请添加照片");
            return;
        }
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showLong("请填写商品标题，型号");
            return;
        }
        releaseProductInfo.name = title;
        releaseProductInfo.shortDesc = etDescribe.getText().toString().trim();


        String sRetailPrice = etRetailPrice.getText().toString().trim();
        if (TextUtils.isEmpty(sRetailPrice)) {
            ToastUtils.showLong("请填写零售价");
            return;
        }
        if (Double.valueOf(sRetailPrice) <= 0) {
            ToastUtils.showLong("零售价须大于0");
            return;
        }
        releaseProductInfo.vipPrice = sRetailPrice;


        String sSpecialPrice = etSpecialPrice.getText().toString().trim();
        if (!TextUtils.isEmpty(sSpecialPrice)) {
            if (Double.valueOf(sSpecialPrice) <= 0 || Double.valueOf(sSpecialPrice) >= Double.valueOf(sRetailPrice)) {
                ToastUtils.showLong("特价须大于0小于零售价");
                return;
            }
            String specialPriceStartAt = tvSpecialPriceStartTime.getText().toString().trim();
            if (TextUtils.isEmpty(specialPriceStartAt)) {
                ToastUtils.showLong("请设置特价开始时间");
                return;
            }
            String specialPriceEndAt = tvSpecialPriceEndTime.getText().toString().trim();
            if (TextUtils.isEmpty(specialPriceEndAt)) {
                ToastUtils.showLong("请设置特价结束时间");
                return;
            }
            if (TimeUtils.string2Millis(specialPriceStartAt) >= TimeUtils.string2Millis(specialPriceEndAt)) {
                ToastUtils.showLong("特价结束时间不能早于开始时间");
                return;
            }
            releaseProductInfo.specialPrice = sSpecialPrice;
            releaseProductInfo.specialPriceStartAt = specialPriceStartAt;
            releaseProductInfo.specialPriceEndAt = specialPriceEndAt;


        } else {
            releaseProductInfo.specialPrice = "0";
        }

        // Unlike release and editPt, the distribution checks here do not depend on the copy box.
        if (TextUtils.isEmpty(tvDistributionCategory.getText()) || TextUtils.isEmpty(mEasyCategoryId)) {
            ToastUtils.showLong("请选择分销类目");
            return;
        }
        String ratePro = etDistributionPercentage.getText().toString().trim();
        if (TextUtils.isEmpty(ratePro)) {
            ToastUtils.showLong("请填写分销百分比");
            return;
        }
        if (Double.valueOf(ratePro) > 100) {
            ToastUtils.showLong("分销百分比不能大于100");
            return;
        }
        if (Double.valueOf(ratePro) <= 0) {
            ToastUtils.showLong("分销百分比须大于0");
            return;
        }
        String fxStock = etDistributionStock.getText().toString().trim();
        if (TextUtils.isEmpty(fxStock)) {
            ToastUtils.showLong("请填写分销库存");
            return;
        }
        if (Double.valueOf(fxStock) == 0) {
            ToastUtils.showLong("分销库存须大于0");
            return;
        }
        releaseProductInfo.easyCategoryId = mEasyCategoryId;
        releaseProductInfo.ratePro = ratePro;
        // The distribution stock field is sent as the product stock, matching how getProductInfo
        // filled it.
        releaseProductInfo.stock = fxStock;


        releaseProductInfo.corporationId = mCorporationId;
        // Removed server images are sent as comma-separated ids: recorded ids 5 and 8 give delId
        // "5,8", and none gives an empty string.
        StringBuilder delid = new StringBuilder();

        for (String id : mDeleteImgIds) {
            delid.append(id);
            delid.append(",");
        }
        if (delid.length() > 0) {
            delid.deleteCharAt(delid.length() - 1);
        }
        releaseProductInfo.delId = delid.toString();
        // The product id is what turns this request into an edit rather than a new product.
        releaseProductInfo.productId = mProductId;


        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Only images added after loading are uploaded; kept server images stay on the server and
        // deleted ones go through delId.
        for (int i = mProductImgs.size(); i < images.size(); i++) {
            RequestBody fileBody = RequestBody.create(MultipartBody.FORM, new File(images.get(i)));
            builder.addFormDataPart("file[]", "image" + i + ".jpg", fileBody);
        }
        builder.addFormDataPart("p", GsonUtil.toJson(releaseProductInfo));


        RetrofitUtil.create(ShopService.class)
                .releaseProduct(builder.build())
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(this) {
                    @Override
                    public void success(String s) {
                        EventBus.getDefault().post(new MessageEvent("action_refresh_shop_my_product_fragment"));
                        showSuccessDialog();
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtils.showLong(e.getErrorMessage());
                    }
                });
    }

    /**
     * 自营品修改
     */
    private void editPt() {
        ReleaseProductInfo releaseProductInfo = new ReleaseProductInfo();
        List<String> images = engrvImg.getImageList();
        if (images.size() < 1) {
            ToastUtils.showLong("请添加照片");
            return;
        }
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showLong("请填写商品标题，型号");
            return;
        }
        releaseProductInfo.name = title;
        releaseProductInfo.shortDesc = etDescribe.getText().toString().trim();


        String sRetailPrice = etRetailPrice.getText().toString().trim();
        if (TextUtils.isEmpty(sRetailPrice)) {
            ToastUtils.showLong("请填写零售价");
            return;
        }
        if (Double.valueOf(sRetailPrice) <= 0) {
            ToastUtils.showLong("零售价须大于0");
            return;
        }
        releaseProductInfo.vipPrice = sRetailPrice;

        // Unlike editFx, the own stock field is required and sent as stock here.
        String sStock = etStock.getText().toString().trim();
        if (TextUtils.isEmpty(sStock)) {
            ToastUtils.showLong("请填写库存");
            return;
        }
        if (Double.valueOf(sStock) <= 0) {
            ToastUtils.showLong("库存须大于0");
            return;
        }
        releaseProductInfo.stock = sStock;

        String sSpecialPrice = etSpecialPrice.getText().toString().trim();
        if (!TextUtils.isEmpty(sSpecialPrice)) {
            if (Double.valueOf(sSpecialPrice) <= 0 || Double.valueOf(sSpecialPrice) >= Double.valueOf(sRetailPrice)) {
                ToastUtils.showLong("特价须大于0小于零售价");
                return;
            }
            String specialPriceStartAt = tvSpecialPriceStartTime.getText().toString().trim();
            if (TextUtils.isEmpty(specialPriceStartAt)) {
                ToastUtils.showLong("请设置特价开始时间");
                return;
            }
            String specialPriceEndAt = tvSpecialPriceEndTime.getText().toString().trim();
            if (TextUtils.isEmpty(specialPriceEndAt)) {
                ToastUtils.showLong("请设置特价结束时间");
                return;
            }
            if (TimeUtils.string2Millis(specialPriceStartAt) >= TimeUtils.string2Millis(specialPriceEndAt)) {
                ToastUtils.showLong("特价结束时间不能早于开始时间");
                return;
            }
            releaseProductInfo.specialPrice = sSpecialPrice;
            releaseProductInfo.specialPriceStartAt = specialPriceStartAt;
            releaseProductInfo.specialPriceEndAt = specialPriceEndAt;


        } else {
            releaseProductInfo.specialPrice = "0";
        }

        String sTribePrice = etTribePrice.getText().toString().trim();
        if (!TextUtils.isEmpty(sTribePrice)) {
            if (Double.valueOf(sTribePrice) <= 0) {
                ToastUtils.showLong("部落价须大于0");
                return;
            }
            StringBuffer sb = new StringBuffer();
            if (mTribeInfos != null && !mTribeInfos.isEmpty()) {
                for (TribeInfo tribeInfo : mTribeInfos) {
                    if (tribeInfo.isChecked) {
                        sb.append(tribeInfo.id);
                        sb.append(",");
                    }
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
            }
            String tribeIds = sb.toString();
            if (TextUtils.isEmpty(tribeIds)) {
                ToastUtils.showLong("请选择发布部落");
                return;
            }
            releaseProductInfo.tribePrice = sTribePrice;
            releaseProductInfo.productTribeList = tribeIds;


        } else {
            releaseProductInfo.tribePrice = "0";
        }

        if (cbCopy.isChecked()) {
            if (TextUtils.isEmpty(tvDistributionCategory.getText()) || TextUtils.isEmpty(mEasyCategoryId)) {
                ToastUtils.showLong("请选择分销类目");
                return;
            }
            String ratePro = etDistributionPercentage.getText().toString().trim();
            if (TextUtils.isEmpty(ratePro)) {
                ToastUtils.showLong("请填写分销百分比");
                return;
            }
            if (Double.valueOf(ratePro) > 100) {
                ToastUtils.showLong("分销百分比不能大于100");
                return;
            }
            if (Double.valueOf(ratePro) <= 0) {
                ToastUtils.showLong("分销百分比须大于0");
                return;
            }
            String fxStock = etDistributionStock.getText().toString().trim();
            if (TextUtils.isEmpty(fxStock)) {
                ToastUtils.showLong("请填写分销库存");
                return;
            }
            if (Double.valueOf(fxStock) == 0) {
                ToastUtils.showLong("分销库存须大于0");
                return;
            }
            releaseProductInfo.isCopyAsFx = "1";
            releaseProductInfo.easyCategoryId = mEasyCategoryId;
            releaseProductInfo.ratePro = ratePro;
            releaseProductInfo.fxStock = fxStock;


        } else {
            releaseProductInfo.isCopyAsFx = "0";
        }
        releaseProductInfo.corporationId = mCorporationId;
        // Same comma join of removed image ids as in editFx.
        StringBuilder delid = new StringBuilder();

        for (String id : mDeleteImgIds) {
            delid.append(id);
            delid.append(",");
        }
        if (delid.length() > 0) {
            delid.deleteCharAt(delid.length() - 1);
        }
        releaseProductInfo.productId = mProductId;
        releaseProductInfo.delId = delid.toString();


        // Upload starts after the remaining server images, so only images added in this session
        // are sent.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = mProductImgs.size(); i < images.size(); i++) {
            RequestBody fileBody = RequestBody.create(MultipartBody.FORM, new File(images.get(i)));
            builder.addFormDataPart("file[]", "image" + i + ".jpg", fileBody);
        }
        builder.addFormDataPart("p", GsonUtil.toJson(releaseProductInfo));
        RetrofitUtil.create(ShopService.class)
                .releaseProduct(builder.build())
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(this) {
                    @Override
                    public void success(String s) {
                        EventBus.getDefault().post(new MessageEvent("action_refresh_shop_my_product_fragment"));
                        showSuccessDialog();
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtils.showLong(e.getErrorMessage());
                    }
                });
    }

    /**
     * Edit mode closes the screen with a toast; release mode shows a dialog that either closes the
     * screen or resets the form for another product.
     */
    private void showSuccessDialog() {
        if (mAction == ACTION_EDIT) {
            ToastUtils.showLong("修改成功!");
            finish();
            return;
        }
        // The dialog and its listeners are built once and reused on later successful releases.
        if (mShowToastDialogFragment == null) {
            mShowToastDialogFragment = new ShowToastDialogFragment(this);
            mShowToastDialogFragment.setShowText("发布成功!");
            mShowToastDialogFragment.setVisibilityPopCancel(View.GONE);
            // Neither an outside touch nor back closes it, so the user must pick one of the two
            // actions.
            mShowToastDialogFragment.setCanceledOnTouchOutside(false);
            mShowToastDialogFragment.setCancelable(false);
            // Leaves the screen after publishing.
            mShowToastDialogFragment.setConfirmContent("浏览商品", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    mShowToastDialogFragment.dismiss();
                }
            });
            // Resets the form for another release while staying on the screen.
            mShowToastDialogFragment.setCancelContent("继续发布", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the grid and fields fires the text watcher, which hides the
                    // special-price time rows and the tribe row again.
                    engrvImg.clearImageList();
                    etTitle.setText("");
                    etTitle.requestFocus();
                    etDescribe.setText("");
                    etRetailPrice.setText("");
                    etStock.setText("");
                    etSpecialPrice.setText("");
                    tvSpecialPriceStartTime.setText("");
                    tvSpecialPriceEndTime.setText("");
                    etTribePrice.setText("");
                    // Unchecking every tribe keeps the next tribe-price submit from reusing the
                    // old selection.
                    if (mTribeInfos != null) {
                        for (TribeInfo tribeInfo : mTribeInfos) {
                            tribeInfo.isChecked = false;
                            tvReleaseTribe.setText("");
                        }
                    }
                    // Unticking the box fires onCheckedChanged, which hides the distribution
                    // block.
                    cbCopy.setChecked(false);
                    tvDistributionCategory.setText("");
                    mEasyCategoryId = "";
                    etDistributionPercentage.setText("");
                    etDistributionStock.setText("");
                    mShowToastDialogFragment.dismiss();
                }
            });
        }
        // Shown on every successful release, including after a reset.
        mShowToastDialogFragment.show();
    }


}
