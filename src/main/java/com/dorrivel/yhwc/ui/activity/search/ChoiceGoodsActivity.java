/*
 * Shows a searchable, sortable, paged list of products and lets the user add, shelve or remove
 * each product in their own shop. The keyword, the sort key and the page number live in two shared
 * parameter objects. Every path (search box, sort tabs, pull-to-refresh, load-more) changes them
 * in place and then calls getData, which decides from the refresh and load-more state whether to
 * replace or append rows. Row actions end in dealProduct, which broadcasts a refresh message over
 * EventBus and flips the row's inShop flag. An incoming EventBus message from elsewhere flips the
 * matching row the same way.
 */
package com.dorrivel.yhwc.ui.activity.search;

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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.ChoiceGoodsAdapter;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.ListParams;
import com.dorrivel.yhwc.data.model.MessageEvent;
import com.dorrivel.yhwc.data.model.params.product.ProductByNameParams;
import com.dorrivel.yhwc.data.model.params.shop.DealProductParams;
import com.dorrivel.yhwc.data.model.params.user.UserInfoParam;
import com.dorrivel.yhwc.data.model.response.product.ProductS;
import com.dorrivel.yhwc.data.model.response.user.UserSimpleInfo;
import com.dorrivel.yhwc.data.service.ProductService;
import com.dorrivel.yhwc.data.service.ShopService;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.shop.WebActivity;
import com.dorrivel.yhwc.ui.view.ItemDecorationList;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is itself every listener that initEvent wires up: the search key, pull-to-refresh,
 * load-more, and row and row-child clicks.
 */
public class ChoiceGoodsActivity extends BaseActivity implements TextView.OnEditorActionListener, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Intent key for an optional keyword; when present it fills the search box and filters the
     * very first request.
     */
    public static final String EXTRA_KEYWORD = "extra_keyword";
    /**
     * Values written to mListParams.orderBy and sent to the server. Price and commission each have
     * an up/down pair that repeated taps toggle; sale and newest have one direction only.
     */
    private final String SALE_COUNT_DOWN = "sale_count_down";
    private final String VIP_PRICE_UP = "vip_price_up";
    private final String VIP_PRICE_DOWN = "vip_price_down";
    private final String RATE_UP = "rate_up";
    private final String RATE_DOWN = "rate_down";
    private final String UPDATE_AT = "update_at";

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llSale)
    LinearLayout llSale;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    @BindView(R.id.llCommission)
    LinearLayout llCommission;
    @BindView(R.id.llNewest)
    LinearLayout llNewest;
    @BindView(R.id.tvSale)
    TextView tvSale;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvCommission)
    TextView tvCommission;
    @BindView(R.id.tvNewest)
    TextView tvNewest;
    @BindView(R.id.ivPrice)
    ImageView ivPrice;
    @BindView(R.id.ivCommission)
    ImageView ivCommission;

    /**
     * These objects are reused across all requests, so a refresh or load-more keeps the current
     * keyword and sort without rebuilding anything.
     */
    private ListParams mListParams = new ListParams();
    private ProductByNameParams mProductByNameParams = new ProductByNameParams();
    private ChoiceGoodsAdapter mChoiceGoodsAdapter = new ChoiceGoodsAdapter();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_choice_goods;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the bus stops delivering to, and
        // holding, a destroyed activity.
        EventBus.getDefault().register(this);
        setToolbarColor(ContextCompat.getColor(this, R.color.app_secondary));
        recyclerView.setAdapter(mChoiceGoodsAdapter);
        recyclerView.addItemDecoration(new ItemDecorationList(this, R.drawable.item_decoration_transparent_10));

        String keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        if (!TextUtils.isEmpty(keyword)) {
            etSearch.setText(keyword);
            // Puts the caret after the pre-filled keyword.
            etSearch.setSelection(etSearch.length());
            mProductByNameParams.key = keyword;
        }

        // Fixed filter flags sent with every request; nothing else in this class changes them.
        mProductByNameParams.isparent = "0";
        mProductByNameParams.ratePro = "1";
        mProductByNameParams.showMyFx = "1";
        // The first page loads at once with the default paging of a fresh ListParams and an empty
        // sort.
        getData(mListParams, mProductByNameParams);
    }

    @Override
    public void initEvent() {
        etSearch.setOnEditorActionListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        mChoiceGoodsAdapter.setOnLoadMoreListener(this, recyclerView);
        mChoiceGoodsAdapter.setOnItemClickListener(this);
        mChoiceGoodsAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled; returning false for any other action
        // leaves it to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideSoftInput(v);
            String keyword = etSearch.getText().toString();
            // A new search clears the tab highlight, returns to page 1 and empties orderBy, so
            // results come back unsorted by any tab.
            resetMenuUi();
            mProductByNameParams.key = keyword;
            mListParams.currPage = 1;
            mListParams.orderBy = "";
            getData(mListParams, mProductByNameParams);
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh reloads page 1 with the current keyword and sort.
        mListParams.currPage = 1;
        getData(mListParams, mProductByNameParams);
    }

    @Override
    public void onLoadMoreRequested() {
        // nextPage advances currPage before the request; if it fails, error() steps it back so the
        // next load-more asks for the same page again.
        mListParams.nextPage();
        getData(mListParams, mProductByNameParams);
    }

    /**
     * Both parameter objects go to the server as JSON strings, and the subscription is bound to
     * this activity's lifecycle.
     */
    private void getData(ListParams listParams, ProductByNameParams productByNameParams) {
        RetrofitUtil.create(ProductService.class)
                .getProductByName(GsonUtil.toJson(productByNameParams), GsonUtil.toJson(listParams))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ListData<ProductS>>(this) {
                    @Override
                    public void success(ListData<ProductS> data) {
                        // Pull-to-refresh replaces the rows, load-more appends, and any other call
                        // (first load, search, tab change) also replaces. A null response or list
                        // leaves the rows as they were, but the spinner or load-more footer is
                        // still stopped.
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                            if (data != null && data.list != null) {
                                mChoiceGoodsAdapter.setNewData(data.list);
                            }
                        } else if (mChoiceGoodsAdapter.isLoading()) {
                            // 加载更多
                            mChoiceGoodsAdapter.loadMoreComplete();
                            if (data != null && data.list != null) {
                                mChoiceGoodsAdapter.addData(data.list);
                            }
                        } else {
                            if (data != null && data.list != null) {
                                mChoiceGoodsAdapter.setNewData(data.list);
                            }
                        }

                        // A short page means there is nothing more: with perPage 20, a reply of 12
                        // rows calls loadMoreEnd(true), while a full 20 keeps load-more enabled.
                        if (data != null && data.list != null && data.list.size() < mListParams.perPage) {
                            mChoiceGoodsAdapter.loadMoreEnd(true);
                        }

                        if (mChoiceGoodsAdapter.getData().isEmpty()) {
                            mChoiceGoodsAdapter.setEmptyView(ViewUtil.createEmptyView(ChoiceGoodsActivity.this, "暂无数据"));
                        }

                        // After any page-1 load the list jumps back to the top, so a new sort or
                        // search is shown from its first row.
                        if (mListParams.currPage == 1) {
                            recyclerView.getLayoutManager().scrollToPosition(0);
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtils.showLong(e.getErrorMessage());
                        // Whichever indicator was running is stopped. For a failed load-more,
                        // currPage is rolled back, e.g. page 3 failing returns it to 2.
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        }
                        if (mChoiceGoodsAdapter.isLoading()) {
                            mListParams.currPage--;
                            mChoiceGoodsAdapter.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Sale and newest ignore a tap when already selected, so no duplicate request is sent. Price
     * and commission always reload and flip direction: price starts ascending and commission
     * starts descending whenever the previous sort was something else.
     */
    @OnClick({R.id.llSale, R.id.llPrice, R.id.llCommission, R.id.llNewest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llSale:
                if (tvSale.isSelected()) {
                    return;
                }
                resetMenuUi();
                tvSale.setSelected(true);
                mListParams.currPage = 1;
                mListParams.orderBy = SALE_COUNT_DOWN;
                break;
            case R.id.llPrice:
                // resetMenuUi does not touch orderBy, so the check below still sees the previous
                // sort and can toggle it.
                resetMenuUi();
                tvPrice.setSelected(true);
                mListParams.currPage = 1;
                if (VIP_PRICE_UP.equals(mListParams.orderBy)) {
                    mListParams.orderBy = VIP_PRICE_DOWN;
                    ivPrice.setImageResource(R.mipmap.down_arrow_y);
                } else {
                    mListParams.orderBy = VIP_PRICE_UP;
                    ivPrice.setImageResource(R.mipmap.up_arrow_y);
                }
                break;
            case R.id.llCommission:
                resetMenuUi();
                tvCommission.setSelected(true);
                mListParams.currPage = 1;
                if (RATE_DOWN.equals(mListParams.orderBy)) {
                    mListParams.orderBy = RATE_UP;
                    ivCommission.setImageResource(R.mipmap.up_arrow_y);
                } else {
                    mListParams.orderBy = RATE_DOWN;
                    ivCommission.setImageResource(R.mipmap.down_arrow_y);
                }
                break;
            case R.id.llNewest:
                if (tvNewest.isSelected()) {
                    return;
                }
                resetMenuUi();
                tvNewest.setSelected(true);
                mListParams.currPage = 1;
                mListParams.orderBy = UPDATE_AT;
                break;
        }
        // Every tab that gets this far has set page 1 and a new orderBy.
        getData(mListParams, mProductByNameParams);
    }

    /**
     * Clears all four tab highlights and puts both arrows back to the neutral icon; paging and
     * sort are left alone.
     */
    private void resetMenuUi() {
        tvSale.setSelected(false);
        tvPrice.setSelected(false);
        tvCommission.setSelected(false);
        tvNewest.setSelected(false);
        ivPrice.setImageResource(R.mipmap.down_arrow_b);
        ivCommission.setImageResource(R.mipmap.down_arrow_b);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the product's detail page in WebActivity, using a link built from WEB_ROOT and the
        // product id.
        ProductS item = (ProductS) adapter.getItem(position);
        String link = APIConstants.WEB_ROOT + "index.php/_CLIENT/Distribution/goods_detail/" + item.id;
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("extra_title", "商品详情");
        intent.putExtra("extra_link", link);
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ProductS item = (ProductS) adapter.getItem(position);
        // The check icon removes the product at once (type "3"); the menu icon first checks the
        // user's account type before offering add or shelve.
        switch (view.getId()) {
            case R.id.ivCheck:
                dealProduct(item.id, "3", position);
                break;
            case R.id.ivMenu:
                getUserByUserId(adapter, item, position);
                break;
        }
    }

    /**
     * Fetches the logged-in user's info. A corType of "0" is refused with a toast; any other value
     * opens the action popup for the row.
     */
    private void getUserByUserId(BaseQuickAdapter adapter, ProductS bean, int position) {
        RetrofitUtil.create(UserService.class)
                .getUserByUserId(GsonUtil.toJson(new UserInfoParam(APIConstants.LOGIN_INFO.userId)))
                .compose(new HttpResultLoadingTransformer<>())
                .subscribe(new BaseSubscriber<UserSimpleInfo>(this) {
                    @Override
                    public void success(UserSimpleInfo data) {
                        if ("0".equals(data.corType)) {
                            ToastUtils.showLong("企业店不能添加分销商品");
                        } else {
                            showDealMenu(adapter, bean, position);
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtils.showLong(e.getErrorMessage());
                    }
                });
    }

    /**
     * The popup is measured before it is shown so it can be given an exact size. On KITKAT and
     * above it is centred over the row's llItem: with Gravity.RIGHT its right edge starts at the
     * row's right edge. For a 1000x300 row and a 400x100 popup, xOff = -(500-200) = -300 and yOff
     * = -(100+100) = -200, which puts it at 300..700 horizontally and 100..200 vertically within
     * the row. Older versions centre it in the window.
     */
    private void showDealMenu(BaseQuickAdapter adapter, ProductS bean, int position) {
        View llItem = adapter.getViewByPosition(position, R.id.llItem);

        View popupView = View.inflate(this, R.layout.popup_choice_goods, null);
        int[] popupSize = SizeUtils.measureView(popupView);
        int width = popupSize[0];
        int height = popupSize[1];

        PopupWindow popupWindow = new PopupWindow(popupView, width, height);
        //设置点击外部让popWindow消失，如果不设置这个属性让popWindow消失，是听不到点击事件的
        popupWindow.setOutsideTouchable(true);
        // A focusable popup receives key events, so the back key closes it.
        popupWindow.setFocusable(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int xOff = -(llItem.getWidth() / 2 - width / 2);
            int yOff = -(height + (llItem.getHeight() - height) / 2);
            popupWindow.showAsDropDown(llItem, xOff, yOff, Gravity.RIGHT);
        } else {
            popupWindow.showAtLocation(llItem, Gravity.CENTER, 0, 0);
        }

        View tvWarehouse = popupView.findViewById(R.id.tvWarehouse);
        View tvShelves = popupView.findViewById(R.id.tvShelves);

        // Each option closes the popup before sending its request: warehouse sends type "1" and
        // shelves sends type "2".
        tvWarehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                dealProduct(bean.id, "1", position);
            }
        });
        tvShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                dealProduct(bean.id, "2", position);
            }
        });
    }

    /**
     * On success the message is always posted so another screen can reload its list. Types "1" and
     * "2" mark the row as in the shop and "3" marks it as not; any other type only posts the
     * message.
     */
    private void dealProduct(String id, String optType, int position) {
        RetrofitUtil.create(ShopService.class)
                .dealProduct(GsonUtil.toJson(new DealProductParams(id, optType)))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(this) {
                    @Override
                    public void success(String data) {
                        EventBus.getDefault().post(new MessageEvent("action_refresh_shop_my_product_fragment"));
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
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtils.showLong(e.getErrorMessage());
                    }
                });
    }

    private void setRowInShop(int position, boolean inShop) {
        // The adapter binds the row's icons from inShop when the row is shown again.
        ProductS item = mChoiceGoodsAdapter.getItem(position);
        // A null item, meaning the position is no longer in the list, is skipped.
        if (item != null) {
            item.inShop = inShop;
            mChoiceGoodsAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Action that other screens post, with the changed ProductS as the event's object, to sync a
     * row here.
     */
    public static final String ACTION_REFRESH_CHOICE_GOODS_ACTIVITY_LIST = "action_refresh_choice_goods_activity_list";
    /**
     * Delivered on the main thread, so it can update the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (ACTION_REFRESH_CHOICE_GOODS_ACTIVITY_LIST.equals(event.getAction())) {
            try {
                ProductS productS = (ProductS) event.getObj();
                // A linear scan by id that updates only the first match. Any failure, such as a
                // different object type or a null id, is caught and printed, and the list is left
                // unchanged.
                for (int i = 0; i < mChoiceGoodsAdapter.getData().size(); i++) {
                    ProductS bean = mChoiceGoodsAdapter.getItem(i);
                    if (productS.id.equals(bean.id)) {
                        setRowInShop(i, productS.inShop);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
