/*
 * Shows one shop's header (logo, name, shop number, grade and follow state) and a paged product
 * list that can be sorted, inside a ShopInfoActivity. init reads the fragment arguments and sets
 * up the toolbar. initData then copies the activity's shopInfo, fills the header and requests page
 * 1. Sort taps set orderBy, reset currentPager to 1 and reload, while the load-more handler raises
 * currentPager and appends the next page. requestSeq lets each callback drop replies from requests
 * that a newer one has replaced. The follow button adds or removes the shop as a favourite through
 * the activity, and submitting the search field opens ProductListActivity limited to this shop.
 */
package com.dorrivel.yhwc.ui.fragment.shop;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.adapter.item.ProductItem;
import com.dorrivel.yhwc.adapter.loadmore.recyclerview.CommonRcvLoadMoreAdapter;
import com.dorrivel.yhwc.adapter.loadmore.recyclerview.LoadMoreContainer;
import com.dorrivel.yhwc.adapter.loadmore.recyclerview.LoadMoreHandler;
import com.dorrivel.yhwc.adapter.n.item.MProductItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.Product;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.bean.ShopInfo;
import com.dorrivel.yhwc.dataService.ShopService;
import com.dorrivel.yhwc.ui.activity.ProductListActivity;
import com.dorrivel.yhwc.ui.activity.ShopInfoActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.FastClickUtils;

import okhttp3.Call;

public class ShopProductListFragment extends BaseFragment {

    private static final String TAG = ShopProductListFragment.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.shop_search)
    EditText shopSearch;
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
    @BindView(R.id.f_new_text)
    TextView fNewText;
    @BindView(R.id.f_sale_text)
    TextView fSaleText;
    @BindView(R.id.f_price_text)
    TextView fPriceText;
    @BindView(R.id.f_price_up)
    ImageView fPriceUp;
    @BindView(R.id.f_price_down)
    ImageView fPriceDown;
    @BindView(R.id.f_price)
    LinearLayout fPrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Taken from the activity, so it may still be null when initData runs; the search handler
     * reads it again before using it.
     */
    private ShopInfo mShopInfo;
    /**
     * Page size sent with each request, and also the size that marks a page as full in
     * loadMoreFinish.
     */
    private int perPage = 20;
    /**
     * One-based page number: page 1 rebuilds the adapter and any later page is appended to it.
     */
    private int currentPager = 1;
    /**
     * Sort key sent to getCorporationProduct; an empty string means no sort is selected.
     */
    private String orderBy = "";
    private String corporationId;
    private ShopService shopService;
    private CommonRcvLoadMoreAdapter adapter;
    /**
     * Picks MProductItem over ProductItem for list rows; read from the "mShop" argument and false
     * when that argument is absent.
     */
    private boolean inShop = false;
    /**
     * Raised on every product request; a callback whose captured value no longer matches ignores
     * its reply.
     */
    private int requestSeq = 0;

    /**
     * Does not set "mShop", so init falls back to its default of false.
     */
    public static ShopProductListFragment newInstance(String corporationId) {
        Bundle args = new Bundle();
        args.putString("corporation_id", corporationId);
        ShopProductListFragment fragment = new ShopProductListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ShopProductListFragment newInstance(String corporationId, boolean mShop) {
        Bundle args = new Bundle();
        args.putString("corporation_id", corporationId);
        args.putBoolean("mShop", mShop);
        ShopProductListFragment fragment = new ShopProductListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_shop_product;
    }

    /**
     * Casts mActivity to ShopInfoActivity, so this fragment works only in that activity;
     * corporationId is read here because initProductList needs it.
     */
    @Override
    protected void init() {
        ((ShopInfoActivity) mActivity).setSupportActionBar(toolbar);
        ((ShopInfoActivity) mActivity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((ShopInfoActivity) mActivity).getSupportActionBar().setDisplayShowTitleEnabled(false);
        shopService = new ShopService();
        setLazyLoad(false);
        inShop = getArguments().getBoolean("mShop", false);
        corporationId = getArguments().getString("corporation_id");
    }

    @Override
    public void initData() {
        super.initData();
        // If the activity has not loaded its shop info yet, this stays null and initView leaves
        // the header unfilled.
        this.mShopInfo = ((ShopInfoActivity) mActivity).shopInfo;
        initView();
        initProductList();
    }

    @Override
    protected void initEvent() {
        // Returns true only when a search was started, so any other editor action goes on to the
        // default handling.
        shopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean ret = false;
                // When FastClickUtils.isFastClick() is true the event is ignored and false is
                // returned.
                if (!FastClickUtils.isFastClick()) {
                    if (mShopInfo == null) mShopInfo = ((ShopInfoActivity) mActivity).shopInfo;
                    // Action id 0 is EditorInfo.IME_NULL, so a plain Enter press can start a
                    // search as well as the IME search key.
                    if (mShopInfo != null && (i == EditorInfo.IME_ACTION_SEARCH || i == 0)) {
                        Intent intent = new Intent(mActivity, ProductListActivity.class);
                        intent.putExtra("search_type", 2);
                        intent.putExtra("search_key", shopSearch.getText().toString());
                        intent.putExtra("search_is_parent", "0");
                        intent.putExtra("search_corporation", mShopInfo.corporation.id);
                        startActivity(intent);
                        ret = true;
                    }
                }
                return ret;
            }
        });
    }

    /***
     * 初始化界面
     */
    private void initView() {
        // With no shop info the header views keep their layout defaults.
        if (mShopInfo != null) {
            Glide.with(mContext).load(APIConstants.getImageUrl(mShopInfo.corporation.imgUrl)).placeholder(R.mipmap.default_img_small).into(shopImg);
            shopName.setText(mShopInfo.corporation.corporationName);
            shopId.setText("店铺号:" + mShopInfo.corporation.id);
            shopMember.setText(mShopInfo.corporationGrade);
            // Styles the follow button the same way the success branches in doFollow do, so the
            // label text matches isFavourites, which doFollow relies on.
            if (mShopInfo.isFavourites) {
                Drawable myImage = getResources().getDrawable(R.mipmap.businofollow);
                follow.setText("取消关注");
                follow.setTextColor(getResources().getColor(R.color.colorAccent));
                follow.setCompoundDrawablesWithIntrinsicBounds(myImage, null, null, null);
                follow.setCompoundDrawablePadding(10);
            } else {
                Drawable myImage = getResources().getDrawable(R.mipmap.busifollow);
                follow.setText("关注");
                follow.setTextColor(0xff333333);
                follow.setCompoundDrawablesWithIntrinsicBounds(myImage, null, null, null);
                follow.setCompoundDrawablePadding(10);
            }
        }
    }

    /***
     * 初始化商品列表
     */
    private void initProductList() {
        // Captures this request's number before sending it, so the callbacks below can tell
        // whether a newer request has been made since.
        final int seq = ++requestSeq;
        shopService.getCorporationProduct(corporationId, orderBy, String.valueOf(perPage), String.valueOf(currentPager), new JsonCallBack<Product>() {
            @Override
            public void onSuccess(String json, ResponseMessage responseMessage, Product response, int id) {
                // Drops a stale reply. For example, load-more for page 2 sets requestSeq to 2, and
                // a sort tap then sets it to 3, so the page-2 reply sees 2 != 3 and is not
                // appended to the newly sorted list.
                if (seq != requestSeq) return;
                if (responseMessage.getMessageType().equals("error")) {
                    // An error of type "5" fails without a toast; any other error type shows the
                    // server's message.
                    if (!responseMessage.getErrorType().equals("5"))
                        Toast.makeText(mContext, responseMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    onPageFailed();
                } else {
                    // A first page always gets a new adapter and load-more handler, which replaces
                    // the old list after a sort change.
                    if (currentPager == 1) {
                        adapter = new CommonRcvLoadMoreAdapter<Product.ListDateBean>(response.getListDate(), recyclerView) {
                            @NonNull
                            @Override
                            public AdapterItem createItem(Object type) {
                                return inShop ? new MProductItem() : new ProductItem();
                            }
                        };
                        adapter.setLoadMoreHandler(new LoadMoreHandler() {
                            @Override
                            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                                // The page counter is raised before the request; onPageFailed
                                // lowers it again if this page fails.
                                currentPager++;
                                initProductList();
                            }
                        });
                        recyclerView.setAdapter(adapter);
                        adapter.setShowLoadingForFirstPage(true);
                    } else {
                        // New rows are reported from position getItemCount() - 1. For example, a
                        // count of 21 reports 20 new rows starting at 20.
                        int temp = adapter.getItemCount() - 1;
                        adapter.getData().addAll(response.getListDate());
                        adapter.notifyItemRangeInserted(temp, response.getListDate().size());
                        // Passes (empty page, full page). With perPage 20, a reply of 20 rows
                        // gives (false, true), 7 rows gives (false, false) and 0 rows gives (true,
                        // false).
                        adapter.loadMoreFinish(	response.getListDate().size() == 0,	response.getListDate().size() == perPage ?	true : false);
                    }
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                if (seq != requestSeq) return;
                Toast.makeText(mContext, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                onPageFailed();
            }
        });
    }

    /**
     * Applies only to pages after the first: it moves the counter back so the next load-more asks
     * for the same page again. A failed first page leaves the list and counter as they are.
     */
    private void onPageFailed() {
        if (currentPager > 1) {
            currentPager--;
            adapter.loadMoreFinish(false, true);
        }
    }

    /***
     * 重置所有按钮
     */
    private void resetButton() {
        fNewText.setSelected(false);
        fSaleText.setSelected(false);
        fPriceText.setSelected(false);
        fPriceUp.setSelected(false);
        fPriceDown.setSelected(false);
    }

    @OnClick({R.id.follow, R.id.info_or_list, R.id.f_new_text, R.id.f_sale_text, R.id.f_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.follow:
                doFollow();
                break;
            case R.id.info_or_list:
                ((ShopInfoActivity) mActivity).goToInfo();
                break;
            case R.id.f_new_text:
                // Tapping the tab that is already selected clears the sort and leaves every tab
                // unselected; otherwise it sorts by update_at.
                orderBy = view.isSelected() ? "" : "update_at";
                resetButton();
                // Static flag, so it changes the setting for every ProductItem, not only this
                // list.
                ProductItem.showDistance = false;
                fNewText.setSelected(orderBy.equals("update_at"));
                // Page 1 makes the reply rebuild the adapter instead of appending to the old
                // order.
                currentPager = 1;
                initProductList();
                break;
            case R.id.f_sale_text:
                orderBy = view.isSelected() ? "" : "sale_count_down";
                resetButton();
                ProductItem.showDistance = false;
                fSaleText.setSelected(orderBy.equals("sale_count_down"));
                currentPager = 1;
                initProductList();
                break;
            case R.id.f_price:
                // The first tap on price sorts up; later taps alternate. For example: tap 1 gives
                // vip_price_up, tap 2 gives vip_price_down, tap 3 gives vip_price_up. Coming from
                // another tab always starts at up.
                if (fPriceText.isSelected()) {
                    orderBy = orderBy.equals("vip_price_up") ? "vip_price_down" : "vip_price_up";
                } else {
                    orderBy = "vip_price_up";
                }
                resetButton();
                ProductItem.showDistance = false;
                fPriceUp.setSelected(orderBy.equals("vip_price_up"));
                // Exactly one arrow is selected, because up and down are set from the same test.
                fPriceDown.setSelected(!orderBy.equals("vip_price_up"));
                fPriceText.setSelected(true);
                currentPager = 1;
                initProductList();
                break;
        }
    }

    /***
     * 关注
     */
    private void doFollow() {
        // Chooses add or remove from the button's current label. On success it sets the other
        // label and flips isFavourites; on failure both stay unchanged.
        if (follow.getText().toString().equals("关注")) {
            ((ShopInfoActivity) mActivity).addFavourite(new JsonCallBack<String>() {
                @Override
                public void onSuccess(String json, ResponseMessage responseMessage, String response, int id) {
                    if (responseMessage.getMessageType().equals("error")) {
                        if (!responseMessage.getErrorType().equals("5"))
                            Toast.makeText(mContext, responseMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        follow.setText("取消关注");
                        follow.setTextColor(getResources().getColor(R.color.colorAccent));
                        follow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.businofollow), null, null, null);
                        follow.setCompoundDrawablePadding(10);
                        // Flips the flag so it matches the new label, which keeps initView and the
                        // next doFollow in step.
                        mShopInfo.isFavourites = !mShopInfo.isFavourites;
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(mContext, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            ((ShopInfoActivity) mActivity).deleFavourite(mShopInfo.corporation.id, new JsonCallBack<String>() {
                @Override
                public void onSuccess(String json, ResponseMessage responseMessage, String response, int id) {
                    if (responseMessage.getMessageType().equals("error")) {
                        if (!responseMessage.getErrorType().equals("5"))
                            Toast.makeText(mContext, responseMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        follow.setText("关注");
                        follow.setTextColor(0xff333333);
                        follow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.busifollow), null, null, null);
                        follow.setCompoundDrawablePadding(10);
                        mShopInfo.isFavourites = !mShopInfo.isFavourites;
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(mContext, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
