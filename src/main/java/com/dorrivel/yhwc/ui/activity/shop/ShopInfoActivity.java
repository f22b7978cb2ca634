/*
 * Shows one shop: a header with logo, name, certification label and follow state, and below it a
 * paged, sortable, searchable product list, both loaded from the server for the corporation id in
 * the launching intent. Two request objects, mCorporationInfoParam and mListParams, are turned
 * into JSON on every call. The sort menu, search box, pull-to-refresh, load-more and EventBus
 * refresh actions all work by editing those objects in place and re-running
 * getProductByCorporationId. In the mode set by EXTRA_IS_FX_TYPE, item taps open a web page
 * instead of the native detail screen. A logged-in user whose id matches the shop's customerId can
 * replace the logo, and per-row icons send product operations whose success flips the row's inShop
 * flag locally.
 */
package com.dorrivel.yhwc.ui.activity.shop;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.ShopInfoAdapter;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.exception.ResponseMessageException;
import com.dorrivel.yhwc.data.model.AlterCorporationLogo;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.ListParams;
import com.dorrivel.yhwc.data.model.MessageEvent;
import com.dorrivel.yhwc.data.model.params.corporation.CorporationId;
import com.dorrivel.yhwc.data.model.params.shop.AlterCorporationLogoParam;
import com.dorrivel.yhwc.data.model.params.shop.CorporationInfoParam;
import com.dorrivel.yhwc.data.model.params.shop.DealProductParams;
import com.dorrivel.yhwc.data.model.params.user.UserInfoParam;
import com.dorrivel.yhwc.data.model.response.corporation.ShopInfo;
import com.dorrivel.yhwc.data.model.response.product.ProductS;
import com.dorrivel.yhwc.data.model.response.user.UserSimpleInfo;
import com.dorrivel.yhwc.data.service.CorporationService;
import com.dorrivel.yhwc.data.service.ProductService;
import com.dorrivel.yhwc.data.service.ShopService;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.account.LoginActivity;
import com.dorrivel.yhwc.ui.view.ItemDecorationList;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the refresh, load-more, item-click, child-click and search-key listener, so
 * every way into the product request runs through the overrides below.
 */
public class ShopInfoActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, TextView.OnEditorActionListener {

    /**
     * Required: init finishes the activity when this extra is missing or empty.
     */
    public static final String EXTRA_CORPORATION_ID = "extra_corporation_id";
    /**
     * Defaults to false when absent; true changes both the request flag and where an item tap
     * leads.
     */
    public static final String EXTRA_IS_FX_TYPE = "extra_is_fx_type";
    /**
     * Action strings matched against MessageEvent.getAction(): the first reloads only the shop
     * header, the second reloads the product list from page 1 with the current sort and keyword.
     */
    public static final String ACTION_REFRESH_SHOP_INFO_ACTIVITY_SHOP = "action_refresh_shop_info_activity_shop";
    public static final String ACTION_REFRESH_SHOP_INFO_ACTIVITY_LIST = "action_refresh_shop_info_activity_list";
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.ivShop)
    ImageView ivShop;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvFollow)
    TextView tvFollow;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvCertification)
    TextView tvCertification;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvNew)
    TextView tvNew;
    @BindView(R.id.tvSale)
    TextView tvSale;
    @BindView(R.id.ivPrice)
    ImageView ivPrice;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    /**
     * Paging and sort state for the product list; currPage and orderBy are changed in place and
     * sent as JSON with each product request.
     */
    private ListParams mListParams = new ListParams();
    /**
     * Sent with both the shop-info and the product requests; holds the corporation id, the one
     * mode flag set in init, and the search keyword.
     */
    private CorporationInfoParam mCorporationInfoParam = new CorporationInfoParam();
    private ShopInfoAdapter mShopInfoAdapter = new ShopInfoAdapter();

    //是否以分销类型进入
    private boolean mIsFxType;
    /**
     * Set once in init and reused by the follow, logo upload and merchant-info actions.
     */
    private String mCorporationId;

    /**
     * Distribution id from the latest product response that carried one; stays empty until then,
     * and while it is empty, taps on distribution products do nothing.
     */
    private String mFxId = "";

    //最新上架排序值
    private final String ONSALE_AT_DOWN = "onsale_at_down";
    //销量排序值
    private final String SALE_COUNT_DOWN = "sale_count_down";
    //价格升序排序值
    private final String VIP_PRICE_UP = "vip_price_up";
    //价格降序排序值
    private final String VIP_PRICE_DOWN = "vip_price_down";


    @Override
    public int getLayoutRes() {
        return R.layout.activity_shop_info;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Both extras are read before any view wiring; a missing id stops here, before EventBus
        // registration and before any request is made.
        mIsFxType = getIntent().getBooleanExtra(EXTRA_IS_FX_TYPE, false);
        mCorporationId = getIntent().getStringExtra(EXTRA_CORPORATION_ID);
        if (TextUtils.isEmpty(mCorporationId)) {
            ToastUtils.showLong("商家id异常");
            finish();
            return;
        }

        // Registered after the id check so the header and list refresh events reach this instance;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        setToolbarColor(ContextCompat.getColor(this, R.color.app_secondary));

        etSearch.setOnEditorActionListener(this);

        smartRefreshLayout.setOnRefreshListener(this);

        // Passing rvGoods lets the adapter notice when the end of the list is reached and call
        // onLoadMoreRequested.
        mShopInfoAdapter.setOnLoadMoreListener(this, rvGoods);
        mShopInfoAdapter.setOnItemClickListener(this);
        mShopInfoAdapter.setOnItemChildClickListener(this);
        // Copied before setAdapter so the adapter has the mode before any rows are bound.
        mShopInfoAdapter.mIsFxType = mIsFxType;
        rvGoods.setAdapter(mShopInfoAdapter);
        rvGoods.addItemDecoration(new ItemDecorationList(ShopInfoActivity.this, R.drawable.item_decoration_gray));

        // Only one of the two flags is set: allRatePro in distribution mode, isShowFx otherwise;
        // neither is cleared later because the mode never changes after init.
        mCorporationInfoParam.corporationId = mCorporationId;
        if (mIsFxType) {
            mCorporationInfoParam.allRatePro = "1";
        } else {
            mCorporationInfoParam.isShowFx = "1";
        }

        // The header and the first product page are requested one after the other without waiting;
        // each has its own subscriber and neither uses the other's result.
        getCorporationInfo();

        getProductByCorporationId();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread so the handlers may touch views; a list refresh goes back to page 1
     * but keeps the current orderBy and keyword.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (ACTION_REFRESH_SHOP_INFO_ACTIVITY_SHOP.equals(messageEvent.getAction())) {
            getCorporationInfo();
        } else if (ACTION_REFRESH_SHOP_INFO_ACTIVITY_LIST.equals(messageEvent.getAction())) {
            mListParams.currPage = 1;
            getProductByCorporationId();
        }
    }

    /**
     * llNew and llSale ignore a tap on the sort that is already selected, while llPrice always
     * re-runs because each tap flips the price direction.
     */
    @OnClick({R.id.ivShop, R.id.llSale, R.id.llPrice, R.id.llNew, R.id.tvFollow, R.id.tvInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvFollow:
                doFollow();
                break;
            case R.id.ivShop:
                // Opens a single-image picker with square crop and compression; the result comes
                // back through onActivityResult under request code 188, where the compressed file
                // is uploaded.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .compress(true)
                        .enableCrop(true)
                        .rotateEnabled(false)//裁剪时旋转图片
                        .withAspectRatio(1, 1)
                        .forResult(188);
                break;
            case R.id.llNew:
                if (tvNew.isSelected()) {
                    return;
                }
                resetMenuUi();
                tvNew.setSelected(true);
                // Every new sort starts at page 1, so the response goes to the final branch of the
                // success handler and replaces the list instead of appending.
                mListParams.currPage = 1;
                mListParams.orderBy = ONSALE_AT_DOWN;
                getProductByCorporationId();
                break;
            case R.id.llSale:
                if (tvSale.isSelected()) {
                    return;
                }
                resetMenuUi();
                tvSale.setSelected(true);
                mListParams.currPage = 1;
                mListParams.orderBy = SALE_COUNT_DOWN;
                getProductByCorporationId();
                break;
            case R.id.llPrice:
                // resetMenuUi sets the default arrow image, which the branch below then replaces
                // to match the new direction.
                resetMenuUi();
                tvPrice.setSelected(true);
                mListParams.currPage = 1;
                // Worked example: the first price tap, or any price tap after another sort, finds
                // orderBy not equal to VIP_PRICE_UP, so it becomes VIP_PRICE_UP with the up arrow;
                // the next tap flips to VIP_PRICE_DOWN with the down arrow, and the one after goes
                // back up.
                if (VIP_PRICE_UP.equals(mListParams.orderBy)) {
                    mListParams.orderBy = VIP_PRICE_DOWN;
                    ivPrice.setImageResource(R.mipmap.down_arrow_y);
                } else {
                    mListParams.orderBy = VIP_PRICE_UP;
                    ivPrice.setImageResource(R.mipmap.up_arrow_y);
                }
                getProductByCorporationId();
                break;
            case R.id.tvInfo:
                Intent intent = new Intent(this, MerchantInfoActivity.class);
                // The extra key is a literal here, not one of this class's constants, so it has to
                // match the key MerchantInfoActivity reads.
                intent.putExtra("corporation_id", mCorporationId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the selection on all three sort labels and restores the default price arrow; each
     * caller then selects the label that was tapped.
     */
    private void resetMenuUi() {
        tvNew.setSelected(false);
        tvSale.setSelected(false);
        tvPrice.setSelected(false);
        ivPrice.setImageResource(R.mipmap.down_arrow_b);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; other editor actions return false so their default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideSoftInput(v);
            String searchWords = etSearch.getText().toString();
            mListParams.currPage = 1;
            // The keyword lives in mCorporationInfoParam, so it stays applied to later sorts,
            // refreshes and pages until another search replaces it; searching with an empty box
            // sends an empty keyword.
            mCorporationInfoParam.keyword = searchWords;
            getProductByCorporationId();
            return true;
        }
        return false;
    }


    /**
     * Loads the shop header. Besides filling the views, it decides whether the logo can be tapped:
     * only a logged-in user whose userId equals the shop's customerId gets an enabled ivShop and
     * so can open the image picker.
     */
    private void getCorporationInfo() {
        RetrofitUtil.create(CorporationService.class).getCorporationInfo(GsonUtil.toJson(mCorporationInfoParam))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ShopInfo>(this) {
                    @Override
                    public void success(ShopInfo shopInfo) {
                        // LOGIN_INFO and its userId are null-checked before the comparison, so a
                        // logged-out viewer simply gets a disabled logo.
                        if (APIConstants.LOGIN_INFO != null && APIConstants.LOGIN_INFO.userId != null && APIConstants.LOGIN_INFO.userId.equals(shopInfo.corporation.customerId)) {
                            ivShop.setEnabled(true);
                        } else {
                            ivShop.setEnabled(false);
                        }

                        GlideApp.with(ShopInfoActivity.this).load(APIConstants.getImageUrl(shopInfo.corporation.imgUrl))
                                .placeholder(R.mipmap.default_img_list)
                                .error(R.mipmap.default_img_list)
                                .into(ivShop);
                        tvName.setText(shopInfo.corporation.shopName);
                        // corType "0" picks the enterprise certification label; any other value,
                        // null included, picks the other label.
                        tvCertification.setText("0".equals(shopInfo.corporation.corType) ? "企业认证" : "已实名");
                        // Made visible only once isFavourites is known; doFollow later reads the
                        // label set here to choose between following and unfollowing.
                        tvFollow.setVisibility(View.VISIBLE);
                        if (shopInfo.isFavourites) {
                            tvFollow.setSelected(true);
                            tvFollow.setText("取消关注");
                            tvFollow.setTextColor(ContextCompat.getColor(ShopInfoActivity.this, R.color.colorAccent));
                        } else {
                            tvFollow.setSelected(false);
                            tvFollow.setText("关注");
                            tvFollow.setTextColor(ContextCompat.getColor(ShopInfoActivity.this, R.color.gray));
                        }
                    }

                    @Override
                    public void error(RequestResultException requestResultException) {
                        ToastUtils.showLong(requestResultException.getErrorMessage());
                    }
                });
    }

    /**
     * Pull-to-refresh reloads page 1 with the current sort and keyword; the success handler sees
     * isRefreshing and replaces the list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mListParams.currPage = 1;
        getProductByCorporationId();
    }

    @Override
    public void onLoadMoreRequested() {
        mListParams.nextPage();
        getProductByCorporationId();
    }

    /**
     * Fetches one page of products and merges it by UI state: during pull-to-refresh or a fresh
     * query the page replaces the adapter data, and during load-more it is appended. It then ends
     * paging, shows the empty view and scrolls to the top as needed.
     */
    private void getProductByCorporationId() {
        RetrofitUtil.create(ProductService.class)
                .getProductByCorporationId(GsonUtil.toJson(mCorporationInfoParam), GsonUtil.toJson(mListParams))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ListData<ProductS>>(this) {
                    @Override
                    public void success(ListData<ProductS> productSListData) {
                        // mFxId is overwritten only by a non-empty value, so a page without fxData
                        // keeps the id from an earlier page.
                        if (productSListData != null && productSListData.fxData != null && !TextUtils.isEmpty(productSListData.fxData.fxId)) {
                            mFxId = productSListData.fxData.fxId;
                        }
                        // Branch order matters: a refresh wins over load-more, and the last branch
                        // covers sort, search and event reloads, which set currPage to 1 without
                        // either indicator running.
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                            if (productSListData != null && productSListData.list != null) {
                                mShopInfoAdapter.setNewData(productSListData.list);
                            }
                        } else if (mShopInfoAdapter.isLoading()) {
                            mShopInfoAdapter.loadMoreComplete();
                            if (productSListData != null && productSListData.list != null) {
                                mShopInfoAdapter.addData(productSListData.list);
                            }
                        } else {
                            if (productSListData != null && productSListData.list != null) {
                                mShopInfoAdapter.setNewData(productSListData.list);
                            }
                        }

                        // A short page means nothing is left: with perPage 10, a page of 7 items
                        // calls loadMoreEnd(true) and the adapter stops asking for more. A null
                        // list skips this check.
                        if (productSListData != null && productSListData.list != null && productSListData.list.size() < mListParams.perPage) {
                            mShopInfoAdapter.loadMoreEnd(true);
                        }

                        // Checked after the merge, so the empty view appears only when the adapter
                        // holds no rows at all, not merely when this page came back empty.
                        if (mShopInfoAdapter.getData().isEmpty()) {
                            mShopInfoAdapter.setEmptyView(ViewUtil.createEmptyView(ShopInfoActivity.this, "暂无数据"));
                        }

                        // A page-1 result moves the list back to the top, so a new sort or search
                        // is seen from its first item.
                        if (mListParams.currPage == 1) {
                            rvGoods.getLayoutManager().scrollToPosition(0);
                        }
                    }

                    @Override
                    public void error(RequestResultException requestResultException) {
                        ToastUtils.showLong(requestResultException.getErrorMessage());

                        // Both indicators are stopped on failure; only the load-more case rolls
                        // currPage back, because a refresh had already set it to 1.
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        }
                        if (mShopInfoAdapter.isLoading()) {
                            mListParams.currPage--;
                            mShopInfoAdapter.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Distribution mode always opens the web goods page built from WEB_ROOT and the product id.
     * Otherwise distribution products need mFxId and are ignored until a product response has
     * supplied it, while ordinary products open DetailActivity with only the id.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ProductS item = (ProductS) adapter.getItem(position);
        if (mIsFxType) {
            String url = APIConstants.WEB_ROOT + "index.php/_CLIENT/Distribution/goods_detail/" + item.id;
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("extra_title", "商品详情");
            intent.putExtra("extra_link", url);
            startActivity(intent);
        } else {
            if ("1".equals(item.isFx)) {//是分销商品
                if (!TextUtils.isEmpty(mFxId)) {
                    Intent intent = new Intent(this, DetailActivity.class);
                    // Integer.valueOf needs a numeric id string; a non-numeric id throws
                    // NumberFormatException here.
                    intent.putExtra("product_id", Integer.valueOf(item.id));
                    intent.putExtra("fx_id", mFxId);
                    startActivity(intent);
                }
            } else {//普通商品
                Intent intent = new Intent(this, DetailActivity.class);
                intent.putExtra("product_id", Integer.valueOf(item.id));
                startActivity(intent);
            }
        }
    }

    /**
     * Only RESULT_OK with request code 188 is handled; a cancelled picker or an empty selection
     * leaves the logo as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {// 结果码
            case RESULT_OK:
                switch (requestCode) {// 请求码
                    case 188://图片/拍照
                        List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                        if (images.isEmpty()) {
                            break;
                        }
                        // The compressed path is used because the picker was opened with
                        // compress(true); only the first image counts since maxSelectNum is 1.
                        alterCorporationLogo(images.get(0).getCompressPath());
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * ivMenuFx checks login and account type before showing the popup menu whose choices send
     * optType 1 or 2; ivCheckFx sends optType 3 straight away.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ProductS item = (ProductS) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.ivMenuFx:
                getUserByUserId(adapter, item, position);
                break;
            case R.id.ivCheckFx:
                dealProduct(item.id, "3", position);
                break;
            default:
                break;
        }
    }

    /**
     * Uploads the picked image as a multipart form: the file under cor_logo_img with a fixed file
     * name, plus the corporation id as JSON in part p. On success the returned image URL is loaded
     * into ivShop, so the header updates without reloading the shop info.
     */
    private void alterCorporationLogo(String filePath) {
        RequestBody requestFile = RequestBody.create(MultipartBody.FORM, new File(filePath));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("cor_logo_img", "logo.jpg", requestFile);
        builder.addFormDataPart("p", GsonUtil.toJson(new AlterCorporationLogoParam(mCorporationId)));
        RetrofitUtil.create(CorporationService.class).alterCorporationLogo(builder.build())
                .compose(new HttpResultLoadingTransformer<>())
                .subscribe(new BaseSubscriber<AlterCorporationLogo>(this) {
                    @Override
                    public void success(AlterCorporationLogo alterCorporationLogo) {
                        GlideApp.with(ShopInfoActivity.this).load(APIConstants.getImageUrl(alterCorporationLogo.imgUrl))
                                .placeholder(R.mipmap.default_img_list)
                                .error(R.mipmap.default_img_list)
                                .into(ivShop);
                    }

                    @Override
                    public void error(RequestResultException requestResultException) {
                        ToastUtils.showLong(requestResultException.getErrorMessage());
                    }
                });
    }

    /**
     * Guards the row menu: a logged-out user is sent to LoginActivity, and an account whose
     * corType is "0" gets a toast instead of the menu; any other corType opens showDealMenu for
     * the tapped row.
     */
    private void getUserByUserId(BaseQuickAdapter adapter, ProductS item, int position) {
        if (APIConstants.LOGIN_INFO == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        RetrofitUtil.create(UserService.class).getUserByUserId(GsonUtil.toJson(new UserInfoParam(APIConstants.LOGIN_INFO.userId)))
                .compose(new HttpResultLoadingTransformer<>())
                .subscribe(new BaseSubscriber<UserSimpleInfo>(this) {
                    @Override
                    public void success(UserSimpleInfo userSimpleInfo) {
                        if ("0".equals(userSimpleInfo.corType)) {
                            ToastUtils.showLong("企业店不能添加分销商品");
                        } else {
                            showDealMenu(adapter, item, position);
                        }
                    }

                    @Override
                    public void error(RequestResultException requestResultException) {
                        ToastUtils.showLong(requestResultException.getErrorMessage());
                    }
                });
    }

    /**
     * Builds a popup sized to its measured content and places it over the row's llItem view.
     */
    private void showDealMenu(BaseQuickAdapter adapter, ProductS item, int position) {
        View anchor = adapter.getViewByPosition(position, R.id.llItem);
        View contentView = View.inflate(this, R.layout.popup_choice_goods, null);
        // measureView returns width then height; the same two values size the window and feed the
        // centring offsets below.
        int[] size = SizeUtils.measureView(contentView);
        final PopupWindow popupWindow = new PopupWindow(contentView, size[0], size[1]);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // showAsDropDown with a gravity argument exists from API 19; older devices fall back to
        // the centre of the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With Gravity.RIGHT the popup starts with its right edge on the anchor's right edge
            // and its top at the anchor's bottom. Example: anchor 600x300, popup 200x100: x offset
            // -(300-100) = -200 puts it at 200..400, and y offset -(100+100) = -200 puts it at
            // 100..200 inside the anchor, centred both ways.
            popupWindow.showAsDropDown(anchor, -(anchor.getWidth() / 2 - size[0] / 2), -(size[1] + (anchor.getHeight() - size[1]) / 2), Gravity.RIGHT);
        } else {
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
        contentView.findViewById(R.id.tvWarehouse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice dismisses the popup first, then sends its optType for the same
                // product and row.
                popupWindow.dismiss();
                dealProduct(item.id, "1", position);
            }
        });
        contentView.findViewById(R.id.tvShelves).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                dealProduct(item.id, "2", position);
            }
        });
    }

    /**
     * Sends one product operation (1 or 2 from the popup, 3 from the check icon), updates only
     * that row on success instead of reloading the list, and posts an action so another screen can
     * refresh.
     */
    private void dealProduct(String productId, String optType, int position) {
        RetrofitUtil.create(ShopService.class).dealProduct(GsonUtil.toJson(new DealProductParams(productId, optType)))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(this) {
                    @Override
                    public void success(String s) {

                        // Adding or shelving both swap the row to the check icon; deleting swaps
                        // back to the menu icon. The product's inShop follows, so a rebound row
                        // shows the same.
                        if ("1".equals(optType)) {
                            ToastUtils.showLong("添加成功");
                            setRowInShop(position, true);
                        } else if ("2".equals(optType)) {
                            ToastUtils.showLong("上架成功");
                            setRowInShop(position, true);
                        } else if ("3".equals(optType)) {
                            ToastUtils.showLong("删除成功");
                            setRowInShop(position, false);
                        }

                        // Posted after any successful operation, whatever the optType was.
                        EventBus.getDefault().post(new MessageEvent("action_refresh_shop_my_product_fragment"));
                    }

                    @Override
                    public void error(RequestResultException requestResultException) {
                        ToastUtils.showLong(requestResultException.getErrorMessage());
                    }
                });
    }

    private void setRowInShop(int position, boolean inShop) {
        // The adapter binds the row's icons from inShop when the row is shown again.
        ProductS item = mShopInfoAdapter.getItem(position);
        // A null item, for example a position no longer in the list after a reload, is skipped.
        if (item != null) {
            item.inShop = inShop;
            mShopInfoAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 关注或取消关注该商家
     */
    private void doFollow() {
        // The current label, set by getCorporationInfo and by the success handlers below, decides
        // the request: the follow label sends add, any other label sends delete. The label changes
        // only on success, so a failed request leaves the follow state as it was.
        if (tvFollow.getText().toString().equals("关注")) {//点击关注
            RetrofitUtil.create(CorporationService.class).addCorporationFavourite(GsonUtil.toJson(new CorporationId(mCorporationId)))
                    .compose(new HttpResultTransformer<>())
                    .as(RxLifecycleUtils.bindLifecycle(this))
                    .subscribe(new BaseSubscriber<String>(this) {
                        @Override
                        public void success(String response) {
                            tvFollow.setSelected(true);
                            tvFollow.setText("取消关注");
                            tvFollow.setTextColor(ContextCompat.getColor(ShopInfoActivity.this, R.color.colorAccent));
                        }

                        @Override
                        public void error(RequestResultException requestResultException) {
                            // Only ResponseMessageException errors are reported; error type "5"
                            // sends the user to log in, and any other type shows its message.
                            if (requestResultException.getThrowable() instanceof ResponseMessageException) {
                                if (requestResultException.getErrorType().equals("5")) {
                                    startActivity(new Intent(ShopInfoActivity.this, LoginActivity.class));
                                } else {
                                    ToastUtil.showShortToast(ShopInfoActivity.this, requestResultException.getErrorMessage());
                                }
                            }
                        }
                    });
        } else {//点击取消关注
            RetrofitUtil.create(CorporationService.class).deleteCorporationFavourite(GsonUtil.toJson(new CorporationId(mCorporationId)))
                    .compose(new HttpResultTransformer<>())
                    .as(RxLifecycleUtils.bindLifecycle(this))
                    .subscribe(new BaseSubscriber<String>(this) {

                        @Override
                        public void success(String response) {
                            tvFollow.setSelected(false);
                            tvFollow.setText("关注");
                            tvFollow.setTextColor(ContextCompat.getColor(ShopInfoActivity.this, R.color.gray));
                        }

                        @Override
                        public void error(RequestResultException requestResultException) {
                            if (requestResultException.getThrowable() instanceof ResponseMessageException) {
                                if (requestResultException.getErrorType().equals("5")) {
                                    startActivity(new Intent(ShopInfoActivity.this, LoginActivity.class));
                                } else {
                                    ToastUtil.showShortToast(ShopInfoActivity.this, requestResultException.getErrorMessage());
                                }
                            }
                        }

                    });
        }
    }
}
