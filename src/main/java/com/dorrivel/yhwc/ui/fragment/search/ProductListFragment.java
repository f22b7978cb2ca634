/*
 * Shows a paged product list for one of several search modes and lets the user sort it and, in
 * mutual-shop mode, select products to add to a shop. init reads location from SPUtils and the
 * search mode and inputs from the hosting activity's intent. initData, pull-to-refresh and
 * load-more go through initProductList, which dispatches on type to one getListBy* method. Each of
 * those posts JSON-serialized params plus listParams through ProductService and passes the page to
 * initAdapter, which appends it. Sort taps and doSearch rebuild listParams at page one, clear the
 * shown data and reload; listParams, orderBy, type and productIdList are the shared state between
 * these paths.
 */
package com.dorrivel.yhwc.ui.fragment.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.exception.ResponseMessageException;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.ListParams;
import com.dorrivel.yhwc.data.model.params.product.EditProductsPramas;
import com.dorrivel.yhwc.data.model.params.product.ProductByCateId;
import com.dorrivel.yhwc.data.model.params.product.ProductByCorporationAndName;
import com.dorrivel.yhwc.data.model.params.product.ProductByIdParams;
import com.dorrivel.yhwc.data.model.params.product.ProductByNameParams;
import com.dorrivel.yhwc.data.model.response.product.ProductS;
import com.dorrivel.yhwc.data.service.ProductService;
import com.dorrivel.yhwc.data.service.ShopService;
import com.dorrivel.yhwc.ui.activity.search.ProductListActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.SPUtils;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * ProductListFragment  商品列表搜索
 */
public class ProductListFragment extends BaseFragment {
    private static final String TAG = "ProductListFragment";


    /**
     * ButterKnife fills these fields from fragment_product_list; init already dereferences several
     * of them, so binding must be done before init runs.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.f_distance_text)
    TextView fDistanceText;
    @BindView(R.id.f_distance_up)
    ImageView fDistanceUp;
    @BindView(R.id.f_distance_down)
    ImageView fDistanceDown;
    @BindView(R.id.f_distance_group)
    RelativeLayout fDistanceGroup;
    @BindView(R.id.f_sale_text)
    TextView fSaleText;
    @BindView(R.id.f_price_text)
    TextView fPriceText;
    @BindView(R.id.f_price_up)
    ImageView fPriceUp;
    @BindView(R.id.f_price_down)
    ImageView fPriceDown;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    @BindView(R.id.add_shop_product_group)
    LinearLayout addShopProductGroup;
    @BindView(R.id.order_area)
    LinearLayout orderArea;
    @BindView(R.id.no_goods)
    TextView noGoods;

    /*是否在基础类中获取到的是父级还是子管理(必要)*/
    private String isParent = "";
    /*如果获取到是父级,是否拉取后台配置的子级数据(非必要)*/
    private String isContain = "";
    /*关键字*/
    private String key = "";
    /*服务商id*/
    private String id = "";

    /*分类id*/
    private String cate_id = "";
    /*企业id*/
    private String corporationId = "";

    /*分页参数排序字段*/
    private String orderBy = "";
    /*分页参数*/
    private ListParams listParams = new ListParams(1, 10, orderBy);

    /*纬度*/
    private String latitude;
    /*经度*/
    private String longitude;
    /*搜索类型*/
    private int type;

    /**
     * Values of the search_type intent extra; init and initProductList send any value other than 0
     * to 3 to the category-id branch, while getListByOrderBy sends anything it does not name to
     * the keyword branch.
     */
    public static final int TYPE_SEARCH_ID = 0;
    public static final int TYPE_SEARCH_KEY = 1;
    public static final int TYPE_SEARCH_KEY_AND_CORID = 2;
    public static final int TYPE_SEARCH_PARAMS = 3;
    public static final int TYPE_SEARCH_CATE_ID = 4;

    /**
     * Created in init and shared by all list requests of this fragment.
     */
    private ProductService productService;
    private SPUtils spUtils;



    /**
     * 是否为互助店铺添加商品功能
     */
    private boolean isMutualShop = false;
    /**
     * Created in init only when isMutualShop is true; the ShopMProductAdapter selection listener
     * fills it and addShopProduct sends it.
     */
    private List<String> productIdList;
    //精准搜索相关入参
    private String searchParams;

    /**
     * Stays true until the first page arrives; initAdapter then clears it and, if that page left
     * the list empty, asks the activity to show the no-result fragment instead.
     */
    public boolean mIsJumpNoSearch = true;


    /**
     * The arguments bundle stays empty because every search input is read from the activity intent
     * in init.
     */
    public static ProductListFragment newInstance() {
        Bundle args = new Bundle();
        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_product_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        spUtils = new SPUtils(getContext());
        productService = RetrofitUtil.create(ProductService.class);
        // Location is read once here and reused by every later request that sends coordinates.
        latitude = spUtils.getString("latitude", "");
        longitude = spUtils.getString("longtitude", "");
        // Falls back to TYPE_SEARCH_ID when the extra is missing; getStringExtra returns null for
        // absent extras, so the string fields below can become null instead of keeping their empty
        // defaults.
        type = getActivity().getIntent().getIntExtra("search_type", TYPE_SEARCH_ID);
        isParent = getActivity().getIntent().getStringExtra("search_is_parent");
        isContain = getActivity().getIntent().getStringExtra("is_contain_cate ");
        isMutualShop = getActivity().getIntent().getBooleanExtra("is_mutual_shop",false);
        // Only the inputs that the chosen mode's request uses are read; for example
        // TYPE_SEARCH_KEY_AND_CORID reads key and corporationId but leaves id empty.
        if (type == TYPE_SEARCH_ID) {
            id = getActivity().getIntent().getStringExtra("search_id");
        } else if (type == TYPE_SEARCH_KEY) {
            id = getActivity().getIntent().getStringExtra("search_id");
            key = getActivity().getIntent().getStringExtra("search_key");
        } else if (type == TYPE_SEARCH_KEY_AND_CORID) {
            key = getActivity().getIntent().getStringExtra("search_key");
            corporationId = getActivity().getIntent().getStringExtra("search_corporation");
        } else if (type == TYPE_SEARCH_PARAMS) {
            searchParams = getActivity().getIntent().getStringExtra("search_params");
        } else {
            cate_id = getActivity().getIntent().getStringExtra("search_cate_id");
        }

        // Mutual-shop mode shows the add button and the distance sort group, relabels that group's
        // text, and onClick then sorts it by rate instead of distance.
        if (isMutualShop) {
            addShopProductGroup.setVisibility(View.VISIBLE);
            productIdList = new ArrayList<>();
            fDistanceText.setText("佣金");
            fDistanceGroup.setVisibility(View.VISIBLE);
        }
        // showDistance is a static flag on ShopProductAdapter, so this setting reaches every
        // instance of that adapter.
        ShopProductAdapter.showDistance = false;
        setLazyLoad(false);
    }

    @Override
    public void initEvent() {
        // A refresh restarts at page one with the current sort and empties the shown data first,
        // because initAdapter only ever appends.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                listParams = new ListParams(1, 10, orderBy);
                if (recyclerView.getAdapter() != null)
                    ((BaseQuickAdapter) recyclerView.getAdapter()).getData().clear();
                initProductList();
            }
        });
    }

    /**
     * Keyword modes also push key to the activity, so that getListByOrderBy can read it back from
     * there on a later reload.
     */
    private void initProductList() {
        if (type == TYPE_SEARCH_ID) {
            getListById();
        } else if (type == TYPE_SEARCH_KEY) {
            ((ProductListActivity) getActivity()).setSearchKey(key);
            getListByName();
        } else if (type == TYPE_SEARCH_KEY_AND_CORID) {
            ((ProductListActivity) getActivity()).setSearchKey(key);
            getListByNameAndCorporationId();
        } else if (type == TYPE_SEARCH_PARAMS) {
            getListByParams();
        } else {
            getListByCateId();
        }
    }

    @Override
    public void initData() {
        super.initData();

        // First load uses whatever mode and inputs init read from the intent.
        initProductList();
    }

    /**
     * Every case, add_shop_product included, ends in getListByOrderBy, which reloads page one with
     * the orderBy chosen here.
     */
    @OnClick({R.id.f_sale_text, R.id.f_price, R.id.f_distance,R.id.add_shop_product})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.f_distance:
                //判断是否为互助店铺
                if (isMutualShop){
                    // Rate sort toggles only while its text is already selected: first tap gives
                    // rate_up, the next rate_down, the next rate_up again.
                    if (fDistanceText.isSelected()){
                        //判断当前正序倒序
                        orderBy = orderBy.equals("rate_up") ? "rate_down":"rate_up";
                    }else {
                        orderBy = "rate_up";
                    }
                }else{
                    // Outside mutual-shop mode the distance sort is on or off: an unselected tap
                    // sets distance_up, a selected one clears orderBy to no sort.
                    orderBy = fDistanceText.isSelected() == false ? "distance_up" : "";
                }
                // resetButton clears every sort control before the chosen one is marked, so only
                // one group shows as selected.
                resetButton();
                if (isMutualShop){
                    // The up arrow lights for rate_up and the down arrow for rate_down.
                    fDistanceUp.setSelected(orderBy.equals("rate_up"));
                    fDistanceDown.setSelected(!orderBy.equals("rate_up"));
                    fDistanceText.setSelected(true);
                }else{
                fDistanceText.setSelected(orderBy.equals("distance_up"));
                }
                break;
            case R.id.f_price:
                // Price sort starts at vip_price_up and each further tap while selected flips
                // between vip_price_up and vip_price_down.
                if (fPriceText.isSelected()) {
                    orderBy = orderBy.equals("vip_price_up") ? "vip_price_down" : "vip_price_up";
                } else {
                    orderBy = "vip_price_up";
                }
                resetButton();
                ShopProductAdapter.showDistance = false;
                fPriceUp.setSelected(orderBy.equals("vip_price_up"));
                fPriceDown.setSelected(!orderBy.equals("vip_price_up"));
                fPriceText.setSelected(true);
                break;
            case R.id.f_sale_text:
                // Sale sort is a toggle: an unselected tap sets sale_count_down, a selected one
                // clears orderBy.
                orderBy = view.isSelected() ? "" : "sale_count_down";
                resetButton();
                ShopProductAdapter.showDistance = false;
                fSaleText.setSelected(orderBy.equals("sale_count_down"));
                break;
            case R.id.add_shop_product:
                addShopProduct();
                break;
        }
        getListByOrderBy();
    }

    /**
     * 互助店铺添加商品
     */
    private void addShopProduct() {
        if (productIdList.isEmpty()){
            ToastUtil.showShortToast(getContext(),"请选择要添加的商品");
            return;
        }
        RetrofitUtil.create(ShopService.class)
                .editProducts(GsonUtil.toJson(new EditProductsPramas(productIdList, "1")))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String s) {
                        ToastUtil.showShortToast(getActivity(),"添加成功");
                            getActivity().finish();
                    }

                    @Override
                    public void error(RequestResultException e) {
                        // The server's error message is shown and the activity stays open.
                        ToastUtil.showShortToast(getActivity(), e.getErrorMessage());
                    }
                });
    }

    /**
     * 根据服务商ID获取商品列表
     */
    private void getListById() {
        ProductByIdParams params = new ProductByIdParams(latitude, longitude, id, isParent);
        if (!TextUtils.isEmpty(isContain))
            params.isContainCate = isContain;
        if (isMutualShop)
            params.ratePro = "1";
        productService.getProductById(GsonUtil.toJson(params)
                , GsonUtil.toJson(listParams))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ListData<ProductS>>(getContext()) {
                    @Override
                    public void success(ListData<ProductS> data) {
                        initAdapter(data);
                        changeRefresh();
                    }

                    @Override
                    public void error(RequestResultException e) {
                        showError(e);
                    }
                });
    }

    /**
     * 根据关键字获取商品
     */
    private void getListByName() {
        // An empty userId is sent when no one is logged in.
        String userId = APIConstants.LOGIN_INFO == null ? "" : APIConstants.LOGIN_INFO.userId;
        ProductByNameParams params = new ProductByNameParams(latitude, longitude, id, isParent, userId, key);
        if (!TextUtils.isEmpty(isContain))
            params.isContainCate = isContain;
        if (isMutualShop)
            params.ratePro = "1";
        productService.getProductByName(GsonUtil.toJson(params)
                , GsonUtil.toJson(listParams))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ListData<ProductS>>(getContext()) {
                    @Override
                    public void success(ListData<ProductS> data) {
                        initAdapter(data);
                    }

                    @Override
                    public void error(RequestResultException e) {
                        showError(e);
                    }
                });
    }

    /**
     * 根据关键字和企业Id获取商品
     */
    private void getListByNameAndCorporationId() {
        String userId = APIConstants.LOGIN_INFO == null ? "" : APIConstants.LOGIN_INFO.userId;
        // This mode sends corporationId in place of the provider id and never sends isParent or
        // isContainCate.
        ProductByCorporationAndName productByCorporationAndName = new ProductByCorporationAndName(latitude, longitude, corporationId, userId, key);
        if (isMutualShop)
            productByCorporationAndName.ratePro = "1";
        productService.getProductByNameAndCorporationId(GsonUtil.toJson(productByCorporationAndName)
                , GsonUtil.toJson(listParams))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ListData<ProductS>>(getContext()) {
                    @Override
                    public void success(ListData<ProductS> data) {
                        initAdapter(data);
                        changeRefresh();
                    }

                    @Override
                    public void error(RequestResultException e) {
                        showError(e);
                    }
                });
    }

    /**
     * 根据分类ID获取商品
     */
    private void getListByCateId() {
        // The category mode sends only the category id, without location or user.
        ProductByCateId productByCateId = new ProductByCateId(cate_id);
        if (isMutualShop)
            productByCateId.ratePro = "1";
        productService.getProductByCateId(GsonUtil.toJson(productByCateId)
                , GsonUtil.toJson(listParams))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ListData<ProductS>>(getContext()) {
                    @Override
                    public void success(ListData<ProductS> data) {
                        initAdapter(data);
                        changeRefresh();
                    }

                    @Override
                    public void error(RequestResultException e) {
                        showError(e);
                    }
                });
    }

    private void getListByParams() {
    }

    /**
     * Finishes the pull-to-refresh animation only while it is running, so calling it after plain
     * loads or twice per response does nothing extra.
     */
    private void changeRefresh() {
        if (refresh.isRefreshing()) refresh.finishRefresh();
    }

    /**
     * 显示错误
     */
    private void showError(RequestResultException e) {
        // Only errors wrapping a ResponseMessageException show a toast; every error still ends the
        // refresh animation.
        if (e.getThrowable() instanceof ResponseMessageException) {
            ToastUtil.showShortToast(getContext(), e.getErrorMessage());
        }
        changeRefresh();
    }

    /**
     * 填充列表数据，首次加载时创建Adapter
     */
    private void initAdapter(ListData<ProductS> data) {
        changeRefresh();
        BaseQuickAdapter adapter;
        if (recyclerView.getAdapter() == null) {
            adapter = initAdapter(isMutualShop);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Load-more advances listParams and reruns the same mode dispatch as the first
                    // load.
                    listParams.nextPage();
                    initProductList();
                }
            }, recyclerView);
            adapter.setEmptyView(ViewUtil.createEmptyView(getContext(),"暂无商品"));
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        } else {
            adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        }
        adapter.addData(data.list);
        // With totalPage 3, pages 1 and 2 call loadMoreComplete so more can be requested, and page
        // 3 calls loadMoreEnd to stop paging.
        if (data.currentPage == data.totalPage)
            adapter.loadMoreEnd();
        else
            adapter.loadMoreComplete();
        if (mIsJumpNoSearch){//本次进入为跳转进入，需监听关键词输入
            mIsJumpNoSearch = false;
           // The check counts all items shown so far, which on the first response is just that
           // page.
           if (adapter.getData().isEmpty()){
               ((ProductListActivity)getActivity()).replaceProductListNoFragment();
           }
        }
    }

    /**
     * Picks the mutual-shop adapter with a selection listener or the plain product adapter, and
     * gives both the same end-of-list footer.
     */
    private BaseQuickAdapter initAdapter(boolean isMutualShop) {
        CustomQuickAdapter<ProductS, BaseViewHolder> adapter;
        if (isMutualShop){
            adapter = new ShopMProductAdapter();
            ((ShopMProductAdapter)adapter).setItemClickListener(new ShopMProductAdapter.OnItemClickListener() {
                @Override
                public void onClick(boolean isSelect, String productId) {
                    // A select adds the id only when it is not already present; every other case
                    // removes the id.
                    if (isSelect && !productIdList.contains(productId)){
                        productIdList.add(productId);
                    }else {
                        productIdList.remove(productId);
                    }
                }
            });
        }else {
           adapter = new ShopProductAdapter();
        }
        adapter.setLoadMoreView(new CustomLoadMoreView(null,null,"已经全部加载完毕"));
        return adapter;
    }

    /*按当前排序字段重新加载第一页*/
    private void getListByOrderBy() {
        listParams = new ListParams(1, 10, orderBy);
        if (recyclerView.getAdapter() != null)
            ((BaseQuickAdapter) recyclerView.getAdapter()).getData().clear();
        if (type == TYPE_SEARCH_ID) {
            getListById();
        } else if (type == TYPE_SEARCH_KEY_AND_CORID) {
            getListByNameAndCorporationId();
        }  else if (type == TYPE_SEARCH_PARAMS) {
            getListByParams();
        } else if (type == TYPE_SEARCH_CATE_ID) {
            getListByCateId();
        }else {
            // TYPE_SEARCH_KEY lands here and is reloaded as a keyword search, using the key held
            // by the activity.
            key = ((ProductListActivity) getActivity()).getSearchKey();
            getListByName();
        }
    }

    /**
     * Switches this fragment to keyword mode and reloads page one with the current sort, using the
     * key held by the activity.
     */
    public void doSearch() {
        type = TYPE_SEARCH_KEY;
        getListByOrderBy();
    }

    /*重置Button的样式(选择状态)*/
    private void resetButton() {
        // Clears the selected state of every sort text and arrow.
        fSaleText.setSelected(false);
        fPriceText.setSelected(false);
        fPriceUp.setSelected(false);
        fPriceDown.setSelected(false);
        fDistanceUp.setSelected(false);
        fDistanceDown.setSelected(false);
        fDistanceText.setSelected(false);
    }
}
