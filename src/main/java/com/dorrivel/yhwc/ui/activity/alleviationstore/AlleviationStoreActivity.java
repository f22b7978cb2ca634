/*
 * Store page for one corporation, whose id comes from the EXTRA_CORP_ID intent extra. init checks
 * the id, then sends two independent requests: one for the store header (avatar, name, banner and
 * favourite state) and one for the first page of goods. The shared mListParams and
 * mAlleviationGoodsParam carry paging and the search keyword into every goods request. Load-more
 * advances the page, the search key resets it to 1 with a new keyword, and the favourite button
 * chooses an add or delete call from isCollection. Tapping a product opens DetailActivity with its
 * id.
 */
package com.dorrivel.yhwc.ui.activity.alleviationstore;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.AlleviationStoreGoodsAdapter;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.exception.ResponseMessageException;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.ListParams;
import com.dorrivel.yhwc.data.model.params.corporation.CorporationId;
import com.dorrivel.yhwc.data.model.params.product.AlleviationGoodsParam;
import com.dorrivel.yhwc.data.model.params.product.AlleviationHomeParam;
import com.dorrivel.yhwc.data.model.response.product.AlleviationGoodsBean;
import com.dorrivel.yhwc.data.model.response.product.AlleviationHomeBean;
import com.dorrivel.yhwc.data.service.CorporationService;
import com.dorrivel.yhwc.data.service.ProductService;
import com.dorrivel.yhwc.ui.activity.account.LoginActivity;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.ui.view.ItemDecorationGrid;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

/**
 * The activity is its own listener for search key actions, the favourite button, product taps and
 * load-more paging, and init registers each of these.
 */
public class AlleviationStoreActivity extends BaseActivity implements TextView.OnEditorActionListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnLoadmoreListener {

    /**
     * Intent extra key carrying the store's corporation id. init finishes the activity when this
     * extra is missing or empty.
     */
    public static final String EXTRA_CORP_ID = "extra_corp_id";
    @BindView(R.id.ivStore)
    ImageView ivStore;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.ivBanner)
    ImageView ivBanner;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.btCollection)
    TextView btCollection;
    @BindView(R.id.rvAlleviationStoreGoods)
    RecyclerView rvAlleviationStoreGoods;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Copied from the intent in init. It is reused as the store id for the header, goods and
     * favourite requests.
     */
    private String mCorpId;

    /**
     * Paging state shared by all goods requests. onLoadmore advances it, a search sets currPage
     * back to 1, a failed load-more decrements currPage, and perPage decides when load-more is
     * switched off.
     */
    private ListParams mListParams = new ListParams();
    /**
     * Filter sent with every goods request. corpId is set once in init, and keyword is set on each
     * search.
     */
    private AlleviationGoodsParam mAlleviationGoodsParam = new AlleviationGoodsParam();
    private AlleviationStoreGoodsAdapter mAlleviationStoreAdapter = new AlleviationStoreGoodsAdapter();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_alleviation_store;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // TextUtils.isEmpty catches both null and "". The toast, finish and return stop init
        // before any view is set up or any request is sent.
        mCorpId = getIntent().getStringExtra(EXTRA_CORP_ID);
        if (TextUtils.isEmpty(mCorpId)) {
            ToastUtils.showLong("店铺Id异常");
            finish();
            return;
        }
        mAlleviationGoodsParam.corpId = mCorpId;

        //状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_TRANSLUCENT_STATUS is OR-ed into the current flags, so the window's other flags
            // are kept. Below KitKat the status bar is left alone.
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }

        etSearch.setOnEditorActionListener(this);
        btCollection.setOnClickListener(this);

        mAlleviationStoreAdapter.setOnItemClickListener(this);
        rvAlleviationStoreGoods.setAdapter(mAlleviationStoreAdapter);
        rvAlleviationStoreGoods.addItemDecoration(new ItemDecorationGrid(this, R.drawable.item_decoration_transparent_8));

        smartRefreshLayout.setOnLoadmoreListener(this);

        // The two loads do not depend on each other. btCollection is made visible only in the
        // header's success callback.
        getAlleviationHome();
        getAlleviationGoods();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        mListParams.nextPage();
        getAlleviationGoods();
    }

    @Override
    public void initEvent() {

    }

    /**
     * Sends a JSON-serialised AlleviationHomeParam for mCorpId. The response fills the avatar and
     * banner through Glide, which shows the placeholder drawable while loading and on error. It
     * also sets the store name and styles the favourite button from isFavourites.
     */
    private void getAlleviationHome() {
        AlleviationHomeParam alleviationHomeParam = new AlleviationHomeParam();
        alleviationHomeParam.corpId = mCorpId;
        RetrofitUtil.create(ProductService.class)
                .getAlleviationHome(GsonUtils.toJson(alleviationHomeParam))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<AlleviationHomeBean>(this) {
                    @Override
                    public void success(AlleviationHomeBean home) {
                        GlideApp.with(AlleviationStoreActivity.this)
                                .load(APIConstants.getImageUrl(home.avatarImg))
                                .placeholder(R.mipmap.default_img_small)
                                .error(R.mipmap.default_img_small)
                                .into(ivStore);
                        tvStoreName.setText(home.name);
                        GlideApp.with(AlleviationStoreActivity.this)
                                .load(APIConstants.getImageUrl(home.bannerImg))
                                .placeholder(R.mipmap.default_img_zuixian)
                                .error(R.mipmap.default_img_zuixian)
                                .into(ivBanner);

                        btCollection.setVisibility(View.VISIBLE);
                        // isFavourites is compared to the string "1". Any other value, null
                        // included, takes the not-favourited branch.
                        if ("1".equals(home.isFavourites)) {
                            //已收藏
                            btCollection.setBackgroundResource(R.drawable.shape_d3d3d3_360);
                            btCollection.setTextColor(ContextCompat.getColor(AlleviationStoreActivity.this, R.color.text_black));
                            btCollection.setText("取消收藏");
                            isCollection = true;
                        } else {
                            btCollection.setBackgroundResource(R.drawable.shape_ff4344_360);
                            btCollection.setTextColor(ContextCompat.getColor(AlleviationStoreActivity.this, R.color.text_white));
                            btCollection.setText("关注收藏");
                            isCollection = false;
                        }
                    }

                    @Override
                    public void error(RequestResultException ex) {
                        ToastUtils.showLong(ex.getErrorMessage());
                    }
                });
    }

    /**
     * Sends the current filter and paging state as two JSON strings. The call goes through the
     * same loading transformer and lifecycle binding as the header request.
     */
    private void getAlleviationGoods() {
        RetrofitUtil.create(ProductService.class)
                .getAlleviationGoods(GsonUtils.toJson(mAlleviationGoodsParam), GsonUtils.toJson(mListParams))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ListData<AlleviationGoodsBean>>(this) {
                    @Override
                    public void success(ListData<AlleviationGoodsBean> data) {

                        // isLoading() separates a load-more response, whose items are appended,
                        // from a first or search load, whose items replace the list and turn
                        // load-more back on. A null list leaves the adapter unchanged, but a
                        // running load-more is still finished.
                        if (smartRefreshLayout.isLoading()) {
                            smartRefreshLayout.finishLoadmore();
                            if (data != null && data.list != null) {
                                mAlleviationStoreAdapter.addData(data.list);
                            }
                        } else {
                            if (data != null && data.list != null) {
                                mAlleviationStoreAdapter.setNewData(data.list);
                                smartRefreshLayout.setEnableLoadmore(true);
                            }
                        }

                        //获取到的数据小于perPage 表示没有更多数据
                        if (data != null && data.list != null && data.list.size() < mListParams.perPage) {
                            smartRefreshLayout.setEnableLoadmore(false);
                        }
                    }

                    @Override
                    public void error(RequestResultException ex) {
                        // Only a failed load-more rolls back currPage and finishes the load-more.
                        // A failed first or search load leaves paging as it is and just shows the
                        // message.
                        if (smartRefreshLayout.isLoading()) {
                            smartRefreshLayout.finishLoadmore();
                            mListParams.currPage--;
                        }
                        ToastUtils.showLong(ex.getErrorMessage());
                    }
                });

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only the search action is handled. Returning false for other actions leaves them to the
        // EditText's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideSoftInput(v);
            // Resetting to page 1 and storing the keyword, even an empty one, in the shared filter
            // means later load-more pages continue this search. Unless a load-more is running, the
            // results replace the list.
            mListParams.currPage = 1;
            mAlleviationGoodsParam.keyword = etSearch.getText().toString();
            getAlleviationGoods();
            return true;
        }

        return false;
    }

    /**
     * Last known favourite state. The header load sets it from isFavourites, and each successful
     * add or delete flips it. It starts false and decides which request onClick sends.
     */
    private boolean isCollection;

    @Override
    public void onClick(View v) {
        if (btCollection == v) {
            if (isCollection) {
                cancleCollection();
            } else {
                doCollection();
            }
        }
    }

    /**
     * Adds the store to favourites with a CorporationId built from mCorpId. On success it shows
     * the grey cancel style, matching the header's favourited branch, and sets isCollection to
     * true.
     */
    private void doCollection() {
        CorporationId corporationId = new CorporationId(mCorpId);
        RetrofitUtil.create(CorporationService.class)
                .addCorporationFavourite(GsonUtil.toJson(corporationId))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(this) {
                    @Override
                    public void success(String s) {
                        ToastUtils.showLong("关注收藏成功");
                        btCollection.setBackgroundResource(R.drawable.shape_d3d3d3_360);
                        btCollection.setTextColor(ContextCompat.getColor(AlleviationStoreActivity.this, R.color.text_black));
                        btCollection.setText("取消收藏");
                        isCollection = true;
                    }

                    @Override
                    public void error(RequestResultException ex) {
                        // Only ResponseMessageException failures are acted on: error type "5"
                        // opens LoginActivity, and any other type shows the message. Other
                        // failures show nothing here.
                        if (ex.getThrowable() instanceof ResponseMessageException) {
                            // "5": 需要重新登录
                            if (ex.getErrorType().equals("5")) {
                                startActivity(new Intent(AlleviationStoreActivity.this, LoginActivity.class));
                            } else {
                                ToastUtil.showShortToast(AlleviationStoreActivity.this, ex.getErrorMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Mirror of doCollection using deleteCorporationFavourite. Success restores the red follow
     * style and clears isCollection, and errors are handled the same way as in doCollection.
     */
    private void cancleCollection() {
        CorporationId corporationId = new CorporationId(mCorpId);
        RetrofitUtil.create(CorporationService.class)
                .deleteCorporationFavourite(GsonUtil.toJson(corporationId))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(this) {
                    @Override
                    public void success(String s) {
                        ToastUtils.showLong("取消收藏成功");
                        btCollection.setBackgroundResource(R.drawable.shape_ff4344_360);
                        btCollection.setTextColor(ContextCompat.getColor(AlleviationStoreActivity.this, R.color.text_white));
                        btCollection.setText("关注收藏");
                        isCollection = false;
                    }

                    @Override
                    public void error(RequestResultException ex) {
                        if (ex.getThrowable() instanceof ResponseMessageException) {
                            // "5": 需要重新登录
                            if (ex.getErrorType().equals("5")) {
                                startActivity(new Intent(AlleviationStoreActivity.this, LoginActivity.class));
                            } else {
                                ToastUtil.showShortToast(AlleviationStoreActivity.this, ex.getErrorMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data. The bean's string id is parsed to an int for the
        // product_id extra, so a non-numeric id throws NumberFormatException.
        AlleviationGoodsBean alleviationGoodsBean = mAlleviationStoreAdapter.getItem(position);
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("product_id", Integer.parseInt(alleviationGoodsBean.id));
        startActivity(intent);
    }
}
