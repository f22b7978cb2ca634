/*
 * Shows one corporation's storefront: its header (logo, name, follow button), a search box scoped
 * to the shop, sort buttons, and a paged product list. The corporation id and the mutual-shop flag
 * come from the host activity's intent. initData loads the shop info first; only a successful
 * response fills the header and starts the first product page, so the list stays empty if that
 * request fails. Sort taps rebuild listParams and clear the adapter, load-more advances the shared
 * listParams page, and follow taps toggle the favourite. Each result is written back into the host
 * intent as "corporation_info".
 */
package com.dorrivel.yhwc.ui.fragment.corporation;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.CustomLoadMoreView;
import com.dorrivel.yhwc.adapter.CustomQuickAdapter;
import com.dorrivel.yhwc.adapter.ShopMProductAdapter;
import com.dorrivel.yhwc.adapter.ShopProductAdapter;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.exception.ResponseMessageException;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.ListParams;
import com.dorrivel.yhwc.data.model.params.corporation.CorporationId;
import com.dorrivel.yhwc.data.model.response.corporation.ShopInfo;
import com.dorrivel.yhwc.data.model.response.product.ProductS;
import com.dorrivel.yhwc.data.service.CorporationService;
import com.dorrivel.yhwc.data.service.ProductService;
import com.dorrivel.yhwc.ui.activity.account.LoginActivity;
import com.dorrivel.yhwc.ui.activity.search.ProductListActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopInfoActivity;
import com.dorrivel.yhwc.ui.fragment.search.ProductListFragment;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.FastClickUtils;
import com.dorrivel.yhwc.util.FragmentUtils;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.ViewUtil;

public class ShopProductListFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.shop_img)
    ImageView shopImg;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_id)
    TextView shopId;
    @BindView(R.id.shop_member)
    TextView shopMember;
    @BindView(R.id.follow)
    TextView follow;

    @BindView(R.id.shop_search)
    EditText shopSearch;

    @BindView(R.id.f_new_text)
    TextView fNewText;
    @BindView(R.id.f_sale_text)
    TextView fSaleText;
    @BindView(R.id.f_price)
    LinearLayout fPrice;
    @BindView(R.id.f_price_text)
    TextView fPriceText;
    @BindView(R.id.f_price_up)
    ImageView fPriceUp;
    @BindView(R.id.f_price_down)
    ImageView fPriceDown;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private ShopInfo mShopInfo;
    /**
     * Current sort key sent to the server. It is empty for default order, "update_at",
     * "sale_count_down", "vip_price_up" or "vip_price_down".
     */
    private String orderBy = "";
    private CorporationService corporationService;
    private String corporationId;
    private ProductService productService;

    /**
     * Paging state for the product request: page 1, 10 per page. It is built while orderBy is
     * still empty. Sort clicks replace it, load-more increments it, and a failed page decrements
     * it.
     */
    private ListParams listParams = new ListParams(1, 10, orderBy);

    /**
     * Read from the "is_mutual_shop" extra; it only chooses which product adapter initAdapter
     * builds.
     */
    private boolean inShop = false;

    /**
     * The arguments bundle is left empty; every input is read from the host activity's intent
     * instead.
     */
    public static ShopProductListFragment newInstance() {
        Bundle args = new Bundle();
        ShopProductListFragment fragment = new ShopProductListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_shop_product;
    }

    @Override
    public void init(Bundle b) {
        corporationService = RetrofitUtil.create(CorporationService.class);
        //初始化toolbar
        ((ShopInfoActivity) getActivity()).setSupportActionBar(toolbar);
        ((ShopInfoActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((ShopInfoActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // the status bar is not translucent, hence the flag changes before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(android.R.color.black));
        }

        corporationId = getActivity().getIntent().getStringExtra("corporation_id");
        inShop = getActivity().getIntent().getBooleanExtra("is_mutual_shop", false);
        corporationService = RetrofitUtil.create(CorporationService.class);
        productService = RetrofitUtil.create(ProductService.class);
        setLazyLoad(false);
    }

    @Override
    public void initEvent() {
        shopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) { // 防抖
                // Debounce: a rapid repeat is returned unhandled (false) rather than opening a
                // second search screen.
                if (FastClickUtils.isFastClick()) {
                    return false;
                }
                // IME_NULL also covers the hardware Enter key, so both it and the soft keyboard's
                // search action start a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_NULL) {
                    // Until the shop info arrives there is no corporation id to scope the search,
                    // so the action is consumed and ignored.
                    if (mShopInfo == null) {
                        return true;
                    }
                    Intent intent = new Intent(getContext(), ProductListActivity.class);
                    // The search is limited to this corporation's products; the key may be empty,
                    // because the text is passed through unchecked.
                    intent.putExtra("search_type", ProductListFragment.TYPE_SEARCH_KEY_AND_CORID);
                    intent.putExtra("search_key", shopSearch.getText().toString());
                    intent.putExtra("search_is_parent", "0");
                    intent.putExtra("search_corporation", mShopInfo.corporation.id);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void initData() {
        super.initData();

        // Starts the load chain: shop info, then header and first product page from its success
        // callback.
        getCorporationInfo();
    }

    /**
     * 获取商家详情
     */
    private void getCorporationInfo() {
        // Only this request uses the loading transformer; the list and follow requests use the
        // plain HttpResultTransformer.
        corporationService
                .getCorporationInfo(GsonUtil.toJson(new CorporationId(corporationId)))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ShopInfo>(getContext()) {
                    @Override
                    public void success(ShopInfo shopInfo) {
                        // The shop info is stored before initView, which returns early on null. It
                        // is also put into the host intent, so anything reading "corporation_info"
                        // later sees this object.
                        mShopInfo = shopInfo;
                        getActivity().getIntent().putExtra("corporation_info", mShopInfo);
                        initView();

                        initProductList();
                    }

                    @Override
                    public void error(RequestResultException e) {
                    }
                });
    }

    @OnClick({R.id.f_new_text, R.id.f_price, R.id.f_sale_text, R.id.follow, R.id.info_or_list})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.f_new_text:
                // Tapping an already-selected button clears the sort. The first tap gives
                // "update_at" and a second tap gives "", which shows default order with no button
                // highlighted.
                orderBy = !view.isSelected() ? "update_at" : "";
                // All five indicators are cleared before the new one is marked, so only one sort
                // shows as active.
                resetButton();
                // showDistance is a static field on the adapter class, so this affects every
                // ShopProductAdapter, not just this list's.
                ShopProductAdapter.showDistance = false;
                fNewText.setSelected(orderBy.equals("update_at"));
                // Each new sort restarts at page 1. Removing the adapter makes the next success
                // build a fresh adapter instead of appending to the old rows.
                listParams = new ListParams(1, 10, orderBy);
                recyclerView.setAdapter(null);
                initProductList();
                break;
            case R.id.f_sale_text:
                orderBy = !view.isSelected() ? "sale_count_down" : "";
                resetButton();
                ShopProductAdapter.showDistance = false;
                fSaleText.setSelected(orderBy.equals("sale_count_down"));
                listParams = new ListParams(1, 10, orderBy);
                recyclerView.setAdapter(null);
                initProductList();
                break;
            case R.id.f_price:
                if (fPriceText.isSelected()) {
                    // Price has no off state. The first tap gives "vip_price_up", and later taps
                    // alternate: up, down, up.
                    orderBy = orderBy.equals("vip_price_up") ? "vip_price_down" : "vip_price_up";
                } else {
                    orderBy = "vip_price_up";
                }
                resetButton();
                ShopProductAdapter.showDistance = false;
                fPriceUp.setSelected(orderBy.equals("vip_price_up"));
                // The down arrow is marked whenever the key is not "vip_price_up"; after the
                // branch above this always means "vip_price_down".
                fPriceDown.setSelected(!orderBy.equals("vip_price_up"));
                fPriceText.setSelected(true);
                listParams = new ListParams(1, 10, orderBy);
                recyclerView.setAdapter(null);
                initProductList();
                break;
            case R.id.follow:
                doFollow();
                break;
            case R.id.info_or_list:
                // Swaps this fragment out of R.id.container for the shop details fragment.
                FragmentUtils.replaceFragmentToActivity(
                        R.id.container, getFragmentManager(), ShopInfoFragment.newInstance()
                );
            default:
                break;
        }
    }

    private void initView() {
        // Guards against being called before shop info has loaded.
        if (mShopInfo == null) return;
        GlideApp.with(getContext()).load(APIConstants.getImageUrl(mShopInfo.corporation.imgUrl)).placeholder(R.mipmap.default_img_small).into(shopImg);
        shopName.setText(mShopInfo.corporation.corporationName);
        shopId.setText((String.valueOf("店铺号:" + mShopInfo.corporation.id)));
        shopMember.setText(mShopInfo.corporationGrade);
        // The grade text is set but the view is then hidden, so it is never shown.
        shopMember.setVisibility(View.GONE);
        // The button's label, colour and icon reflect the loaded follow state. doFollow later
        // decides which request to send by reading this label.
        if (mShopInfo.isFavourites) {
            Drawable drawable = getResources().getDrawable(R.mipmap.businofollow);
            follow.setText("取消关注");
            follow.setTextColor(getResources().getColor(R.color.colorAccent));
            follow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            follow.setCompoundDrawablePadding(10);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.busifollow);
            follow.setText("关注");
            // Parsed as a long because 0xff333333 does not fit a positive int. The cast keeps the
            // low 32 bits and gives the ARGB int -13421773 (opaque dark grey).
            follow.setTextColor((int) Long.parseLong("ff333333", 16));
            follow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            follow.setCompoundDrawablePadding(10);
        }
    }

    /**
     * Requests one page using the current listParams. The response callback serves both the first
     * page after a reset and every load-more page.
     */
    private void initProductList() {
        productService.getProductByCorporationId(
                GsonUtil.toJson(new CorporationId(corporationId)),
                GsonUtil.toJson(listParams))
                .compose(new HttpResultTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ListData<ProductS>>(getContext()) {
                    @Override
                    public void success(ListData<ProductS> listData) {
                        BaseQuickAdapter adapter;
                        // The adapter is created on the first response after the list is cleared. Later responses,
                        // including load-more pages, append to it.
                        if (recyclerView.getAdapter() == null) {
                            adapter = initAdapter(inShop);
                            // Load-more mutates the shared listParams, so a sort change that
                            // replaces listParams also resets paging.
                            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    listParams.nextPage();
                                    initProductList();
                                }
                            }, recyclerView);
                            adapter.setEmptyView(
                                    ViewUtil.createEmptyView(getContext(), "暂无商品"));
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter = (BaseQuickAdapter) recyclerView.getAdapter();
                        }
                        adapter.addData(listData.list);
                        // When the last page is reached, the footer switches to the end message
                        // and load-more stops firing; otherwise it waits for the next scroll.
                        if (listData.currentPage == listData.totalPage) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        // A first-page failure (no adapter yet) leaves the list blank with no
                        // footer. Only load-more failures are reported.
                        if (recyclerView.getAdapter() != null) {
                            // A retry from the failed footer asks for the same page again.
                            if (listParams.currPage > 1)
                                listParams.currPage--;
                            ((BaseQuickAdapter) recyclerView.getAdapter()).loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Mutual shops get ShopMProductAdapter and others get ShopProductAdapter. Both share the same
     * end-of-list footer text.
     */
    private BaseQuickAdapter initAdapter(boolean isMutual) {
        CustomQuickAdapter<ProductS, BaseViewHolder> adapter;
        if (isMutual) {
            adapter = new ShopMProductAdapter();
        } else {
            adapter = new ShopProductAdapter();
        }
        adapter.setLoadMoreView(new CustomLoadMoreView(null, null, "已经全部加载完毕"));
        return adapter;
    }

    /**
     * The request is chosen by comparing the button label to "关注", not by mShopInfo.isFavourites.
     * The two must stay in step through initView and the success handlers.
     */
    private void doFollow() {
        if (follow.getText().toString().equals("关注")) {
            // Following sends the id from the intent extra, while unfollowing below sends the id
            // from the loaded shop info.
            corporationService
                    .addCorporationFavourite(GsonUtil.toJson(new CorporationId(corporationId)))
                    .compose(new HttpResultTransformer<>())
                    .as(RxLifecycleUtils.bindLifecycle(this))
                    .subscribe(new BaseSubscriber<String>(getContext()) {
                        @Override
                        public void success(String result) {
                            follow.setText("取消关注");
                            follow.setTextColor(getResources().getColor(R.color.colorAccent));
                            follow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.businofollow), null, null, null);
                            follow.setCompoundDrawablePadding(10);
                            // The flag is flipped rather than set, and the updated object is
                            // republished to the host intent. The success handlers dereference
                            // mShopInfo, so shop info must have loaded.
                            mShopInfo.isFavourites = !mShopInfo.isFavourites;
                            getActivity().getIntent().putExtra("corporation_info", mShopInfo);
                        }

                        @Override
                        public void error(RequestResultException e) {
                            // Errors that are not server response messages, such as network
                            // failures, are ignored here with no toast.
                            if (e.getThrowable() instanceof ResponseMessageException) {
                                if (e.getErrorType().equals("5")) { //未登录，前往登录
                                    startActivity(new Intent(getContext(), LoginActivity.class));
                                } else {
                                    ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                                }
                            }
                        }
                    });
        } else {
            corporationService
                    .deleteCorporationFavourite(GsonUtil.toJson(new CorporationId(mShopInfo.corporation.id)))
                    .compose(new HttpResultTransformer<>())
                    .as(RxLifecycleUtils.bindLifecycle(this))
                    .subscribe(new BaseSubscriber<String>(getContext()) {
                        @Override
                        public void success(String result) {
                            follow.setText("关注");
                            follow.setTextColor((int) Long.parseLong("ff333333", 16));
                            follow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.busifollow), null, null, null);
                            follow.setCompoundDrawablePadding(10);
                            // Mirrors the follow branch: the flag flips back and the intent copy
                            // is updated.
                            mShopInfo.isFavourites = !mShopInfo.isFavourites;
                            getActivity().getIntent().putExtra("corporation_info", mShopInfo);
                        }

                        @Override
                        public void error(RequestResultException e) {
                            // Same handling as the follow request: error type "5" opens login,
                            // other server messages are toasted, and anything else is silent.
                            if (e.getThrowable() instanceof ResponseMessageException) {
                                if (e.getErrorType().equals("5")) { //未登录，前往登录
                                    startActivity(new Intent(getContext(), LoginActivity.class));
                                } else {
                                    ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                                }
                            }
                        }
                    });
        }
    }


    /**
     * Clears the selected state of all three sort controls and both price arrows. It is called
     * before each new sort is highlighted.
     */
    private void resetButton() {
        fNewText.setSelected(false);
        fSaleText.setSelected(false);
        fPriceText.setSelected(false);
        fPriceUp.setSelected(false);
        fPriceDown.setSelected(false);
    }

}
