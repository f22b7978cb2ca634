/*
 * Shows the shopping cart, grouped by shop, and reloads it each time the tab resumes, is shown
 * again or is pulled to refresh. A reload reads the cart rows stored locally through the DAO. If
 * there are none it fetches the server cart; otherwise it uploads them with initCart. On success
 * the local rows are deleted and the server's list is shown; on failure the local rows are shown.
 * The carts are grouped into ParentCart objects, and each row item gets the selection list this
 * fragment shares. initTotalUI sums that selection, and checkout sends the selected items of a
 * single shop to order creation.
 */
package com.dorrivel.yhwc.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.ParentCartItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.response.user.Cart;
import com.dorrivel.yhwc.data.model.response.user.CartListParams;
import com.dorrivel.yhwc.data.model.response.user.CartResponse;
import com.dorrivel.yhwc.data.model.response.user.ParentCart;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.account.LoginActivity;
import com.dorrivel.yhwc.ui.activity.main.MainActivity;
import com.dorrivel.yhwc.ui.activity.order.OrderCreateActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.DaoUtils;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.SPUtils;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.TextStyleUtil;
import com.dorrivel.yhwc.util.UserInfoHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 购物车
 */
public class ShopCarFragment extends BaseFragment {
    /**
     * Views are bound by ButterKnife from the layout returned by getLayoutRes.
     */
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.car_total)
    TextView carTotal;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.bottom_bar)
    LinearLayout bottomBar;
    private SPUtils spUtils;


    /**
     * One shared instance until it is destroyed, guarded by the same double-checked lock as the
     * other main tabs.
     */
    private static volatile ShopCarFragment carFragment;

    /**
     * Returns the shared instance, created on first call with an empty arguments bundle.
     */
    public static ShopCarFragment getInstance() {
        if (carFragment == null) {
            synchronized (ShopCarFragment.class) {
                if (carFragment == null) {
                    carFragment = new ShopCarFragment();
                    Bundle args = new Bundle();
                    carFragment.setArguments(args);

                }
            }
        }
        return carFragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        spUtils = new SPUtils(getContext());
        setLazyLoad(false);
        // The divider is added once here because the RecyclerView is kept while its adapter is
        // replaced on every reload.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

    }

    @Override
    public void initEvent() {
        // A pull runs the same local-or-server sync as a resume.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initShopCar();
            }
        });


    }

    /**
     * No loading happens here; onResume and onHiddenChanged start it so the cart is refetched
     * whenever the tab becomes visible.
     */
    @Override
    public void initData() {
        super.initData();


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching tabs with fragment show/hide does not call onResume, so a reload is also
        // started when the tab is shown again.
        if (hidden == false) {
            initShopCar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initShopCar();
    }

    @OnClick({R.id.car_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.car_submit:
                //结算
                if (UserInfoHelper.isLogin(getContext())) {

                    // If logged in but no login info is held yet, the click does nothing.
                    if (APIConstants.LOGIN_INFO == null) {
                        return;
                    }
                    List<Cart> mBuyCartList = new ArrayList<>();
                    // Orders cover one shop only: two or more selected groups show a toast and
                    // stop. No selection falls through to the empty check below.
                    if (selectParentCart.size() > 1) {
                        Toast.makeText(getContext(), "只能选择一间店铺", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        for (ParentCart p : selectParentCart) {
                            mBuyCartList.addAll(p.listData);
                        }
                    }

                    if (mBuyCartList.size() == 0) {
                        Toast.makeText(getContext(), "请选择商品", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Free shipping holds when the first item's shop has auto-freight "1" and the
                    // total reaches its threshold, e.g. total 120 with autoFreightFee "99".
                    // Otherwise any item with freight of zero or less makes the whole order free.
                    // Any exception, such as an unparsable number, leaves it false.
                    boolean isFreeShipping = false;
                    try {
                        if ("1".equals(mBuyCartList.get(0).corporationAutoFreight) && mTotalprice >= Double.valueOf(mBuyCartList.get(0).autoFreightFee)) {
                            isFreeShipping = true;
                        }
                        if (!isFreeShipping) {
                            for (Cart cart : mBuyCartList) {
                                if (Double.valueOf(cart.freight) <= 0) {
                                    isFreeShipping = true;
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        isFreeShipping = false;
                    }

                    // The selected carts travel as JSON under "buy_cart_list", with the
                    // free-shipping flag beside them.
                    Intent intent = new Intent(getContext(), OrderCreateActivity.class);
                    intent.putExtra("freeShipping", isFreeShipping);
                    intent.putExtra("buy_cart_list", GsonUtil.toJson(mBuyCartList));
                    startActivity(intent);


                } else {
                    // Users who are not logged in are sent to the login screen instead.
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Rebuilt by every initCartListUI call; null until the first load finishes.
     */
    private BaseCommonRvAdapter<ParentCart> adapter;

    private void initShopCar() {
        // Old rows are cleared at once so stale data is not shown while the request runs.
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }


        List<Cart> localCarList = DaoUtils.getDaoInstance().getCartDao().loadAll();
        // The selection is reset on every reload, so the total starts from nothing until the user
        // selects again.
        selectParentCart.clear();
        if (localCarList.size() == 0) {
            //重新请求
            RetrofitUtil.create(UserService.class)
                    .getCart()
                    .compose(new HttpResultLoadingTransformer<CartResponse>())
                    .as(RxLifecycleUtils.<CartResponse>bindLifecycle(this))
                    .subscribe(new BaseSubscriber<CartResponse>(getContext()) {
                        @Override
                        public void success(CartResponse cartResponse) {
                            // Local rows are wiped after a successful fetch so the next reload
                            // uses the server path again.
                            DaoUtils.getDaoInstance().getCartDao().deleteAll();
                            initCartListUI(cartResponse.listDate);
                            if (refresh.isRefreshing()) {
                                refresh.finishRefresh();
                            }


                        }

                        @Override
                        public void error(RequestResultException es) {

                            // On failure the local list is shown, which is empty on this path, so
                            // the empty view appears.
                            initCartListUI(localCarList);
                            if (refresh.isRefreshing()) {
                                refresh.finishRefresh();
                            }
                        }
                    });

        } else {
            //上传服务器
            CartListParams params = new CartListParams(localCarList);
            // Stored carts are uploaded and the server's reply replaces them. On success they are
            // deleted so each is uploaded only once. On error they stay and are shown, and the
            // next reload sends them again.
            RetrofitUtil.create(UserService.class)
                    .initCart(GsonUtil.toJson(params))
                    .compose(new HttpResultLoadingTransformer<CartResponse>())
                    .as(RxLifecycleUtils.<CartResponse>bindLifecycle(this))
                    .subscribe(new BaseSubscriber<CartResponse>(getContext()) {
                        @Override
                        public void success(CartResponse cartResponse) {
                            DaoUtils.getDaoInstance().getCartDao().deleteAll();
                            initCartListUI(cartResponse.listDate);
                            if (refresh.isRefreshing()) {
                                refresh.finishRefresh();
                            }


                        }

                        @Override
                        public void error(RequestResultException es) {
                            if (refresh.isRefreshing()) {
                                refresh.finishRefresh();
                            }
                            initCartListUI(localCarList);
                        }
                    });
        }
    }

    /**
     * Groups carts by shop in order of first appearance. Carts A (shop 1), B (shop 2) and C (shop
     * 1) give the groups [A, C] and [B].
     */
    private void initCartListUI(List<Cart> carList) {
        List<ParentCart> mList = new ArrayList<ParentCart>();
        //数据处理
        for (Cart cart : carList) {
            ParentCart p = new ParentCart();
            // Missing shop id or name becomes "", so all carts without a shop fall into one group.
            p.corporationId = StringUtils.isEmpty(cart.corporationId) ? "" : cart.corporationId;
            p.corporationName = StringUtils.isEmpty(cart.corporationName) ? "" : cart.corporationName;
            // Matching relies on ParentCart equality; a match appends to the existing group
            // instead of adding a new one.
            if (mList.size() > 0 && mList.contains(p)) {
                mList.get(mList.indexOf(p)).listData.add(cart);
            } else {
                p.listData = new ArrayList<>();
                p.listData.add(cart);
                mList.add(p);
            }
        }
        adapter = new BaseCommonRvAdapter<ParentCart>(mList) {
            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                // Each row item receives this fragment and the shared selection list.
                return new ParentCartItem(ShopCarFragment.this, selectParentCart);
            }
        };
        recyclerView.setAdapter(adapter);
        // The empty view appears when no groups exist.
        adapter.getHelper().setEmptyEnable(true);
        adapter.getHelper().setEmptyView(createEmptyView());
        adapter.getHelper().setLoadMoreEnable(false);

        // Totals and the bottom bar are recomputed for the freshly cleared selection.
        initTotalUI();
        if (refresh.isRefreshing()) refresh.finishRefresh();
    }

    private View createEmptyView() {
        // Inflated against the RecyclerView without attaching, so its layout params fit the list.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.ll_empty_car, recyclerView, false);

        // The empty-cart button switches the hosting MainActivity back to the home tab.
        emptyView.findViewById(R.id.hang_round).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).switchTab(R.string.home);
            }
        });
        return emptyView;
    }

    /**
     * Sums the selected groups in BigDecimal so repeated additions of prices keep exact cents.
     */
    public void initTotalUI() {
        Iterator<ParentCart> parentCartIterator = selectParentCart.iterator();
        BigDecimal totalprice = new BigDecimal("0.00");
        long count = 0;
        while (parentCartIterator.hasNext()) {
            ParentCart p = parentCartIterator.next();
            // Selected groups that have become empty are dropped from the selection.
            if (p.listData.size() == 0) {
                parentCartIterator.remove();
            } else {
                for (Cart c : p.listData) {
                    // Quantity and price are parsed from strings; price "12.50" with quantity "3"
                    // adds 37.50 to the total and 3 to the count.
                    count += Long.parseLong(c.quantity);
                    totalprice = totalprice.add(new BigDecimal(c.price).multiply(new BigDecimal(c.quantity)));

                }
            }
        }
        // The total is kept as a double for the free-shipping check at checkout.
        mTotalprice = totalprice.doubleValue();
        // Guarded because the text view may not be bound when this runs.
        if (carTotal != null)
            carTotal.setText(TextStyleUtil.setPriceStyle(carTotal.getContext(), count + "件 总计: " + totalprice));
        // Empty groups are also pruned from the adapter, and the bottom bar is hidden when no
        // groups remain or no adapter exists yet.
        if (adapter != null) {
            Iterator<ParentCart> iterator = adapter.getData().iterator();
            while (iterator.hasNext()) {
                ParentCart p = iterator.next();
                if (p.listData.size() == 0) {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
            bottomBar.setVisibility(adapter.getData().size() == 0 ? View.GONE : View.VISIBLE);

        } else {
            bottomBar.setVisibility(View.GONE);
        }

        // The cart count in MainActivity is refreshed only while attached to an activity.
        if(getActivity()!=null)
            ((MainActivity)getActivity()).initCartCount();

    }

    /**
     * Shared with every row item and iterated here to compute totals.
     */
    private List<ParentCart> selectParentCart = new ArrayList<ParentCart>();

    /**
     * Null until initTotalUI first runs.
     */
    private Double mTotalprice;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared field is cleared only when it still refers to this instance.
        if (carFragment == this) {
            carFragment = null;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_shop_car;
    }
}
