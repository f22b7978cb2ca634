/*
 * Shows the user's shopping cart grouped into one block per shop, and lets the user check out the
 * items they picked. Each load reads a locally saved cart list from shared preferences. If that
 * list is empty, the server cart is fetched; otherwise the local list is sent to the server to be
 * merged, and the local copy is then reset. initCartListUI groups the returned items and builds a
 * new adapter. Its rows share the selectParentCart list, which checkout and initTotalUI read to
 * compute the count, the total and the empty-cart view.
 */
package com.dorrivel.yhwc.ui.fragment.n.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.RvConvertViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.n.item.ParentCartItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.n.HttpSimpleResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.model.response.user.Cart;
import com.dorrivel.yhwc.bean.model.response.user.CartListParams;
import com.dorrivel.yhwc.bean.model.response.user.CartResponse;
import com.dorrivel.yhwc.bean.model.response.user.ParentCart;
import com.dorrivel.yhwc.dataService.n.UserService;
import com.dorrivel.yhwc.ui.activity.LoginActivity;
import com.dorrivel.yhwc.ui.activity.OrderCreateActivity;
import com.dorrivel.yhwc.ui.activity.n.MainActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.TextStyleUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopCarFragment extends BaseFragment {

    private static final String TAG = "ShopCarFragment";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bottom_bar)
    LinearLayout bottomBar;
    @BindView(R.id.car_total)
    TextView carTotal;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout refresh;
    @BindView(R.id.empty_car)
    RelativeLayout emptyCar;
    @BindView(R.id.car_area)
    RelativeLayout carArea;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    private Animation mAnim;

    private BaseCommonRvAdapter<ParentCart> adapter;

    private UserService userService;

    /**
     * Shops the user has selected, passed to every ParentCartItem the adapter creates and read by
     * checkout and initTotalUI; it is cleared on each reload because the groups are rebuilt as new
     * objects.
     */
    private List<ParentCart> selectParentCart = new ArrayList<>();

    /**
     * Backing field for getInstance; volatile so the double-checked lock in getInstance publishes
     * a fully built fragment.
     */
    private static volatile ShopCarFragment carFragment;

    @BindView(R.id.toolbar_title)
    TextView      toolbarTitle;

    /**
     * Double-checked lazy singleton. The field is volatile so another thread never sees a
     * half-built fragment, and every call returns the same instance until it is destroyed.
     */
    public static ShopCarFragment getInstance() {

        if (carFragment == null) {
            synchronized (ShopCarFragment.class) {
                if (carFragment == null) {
                    carFragment = new ShopCarFragment();
                    Bundle bundle = new Bundle();
                    carFragment.setArguments(bundle);
                }
            }
        }

        return carFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the current singleton clears the field, so destroying an older instance never drops
        // a newer one.
        if (carFragment == this) {
            carFragment = null;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_shop_car_n;
    }

    @Override
    protected void init() {

        // The Retrofit service must exist before initData or a pull-to-refresh calls initShopCar.
        userService = RetrofitUtil.get().create(UserService.class);

        setLazyLoad(false);

        // The spinner keeps turning until initCartListUI clears it after the first load succeeds
        // or fails.
        startLoadingAnimation();

    }

    private void startLoadingAnimation() {
        mAnim = AnimationUtils.loadAnimation(mActivity, R.anim.anim_loading);
        mAnim.setInterpolator(new LinearInterpolator());//不停顿
        ivLoading.startAnimation(mAnim);
    }

    @Override
    public void initData() {
        super.initData();

        initShopCar();


    }

    @Override
    protected void initEvent() {

        refresh.setLastUpdateTimeRelateObject(this);
        // Pulling is allowed only while the list is scrolled to its top, and a finished pull
        // reruns the whole cart load.
        refresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initShopCar();
            }
        });

    }

    @OnClick({R.id.car_submit, R.id.hang_round})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hang_round:
                ((MainActivity) getActivity()).switchTab(R.string.home);
                break;
            case R.id.car_submit:

                // Checkout needs both the stored login flag and a non-null LOGIN_INFO; if either
                // is missing, the login screen opens instead.
                if (sharePreferencesUtil.getBoolean("isLogin", false)) {

                    if (APIConstants.LOGIN_INFO == null) {
                        startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }

                    List<Cart> list = new ArrayList<>();

                    // Orders are per shop, so selecting two or more shops stops here with a
                    // warning before any items are gathered.
                    if (selectParentCart.size() > 1) {
                        Toast.makeText(mContext, "只能选择一间店铺", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    for (ParentCart parentCart : selectParentCart) {
                        list.addAll(parentCart.listData);
                    }
                    // One selected shop with no items, or no selection at all, ends with the
                    // "choose goods" toast.
                    if (list.size() == 0) {
                        Toast.makeText(mContext, "请选择商品", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Intent intent = new Intent(mContext, OrderCreateActivity.class);
                    // The selected carts travel to the order screen as one JSON array under the
                    // "buy_cart_list" key.
                    intent.putExtra("buy_cart_list", GsonUtil.toJson(list));
                    startActivity(intent);

                } else startActivity(new Intent(mContext, LoginActivity.class));
                break;
            default:
                break;
        }
    }

    private void initShopCar() {
        // The old rows are emptied right away so stale items are not shown while the request runs;
        // the adapter is still null on the first load.
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        // A missing key reads as "[]", so a fresh install takes the server-only branch below.
        String json = sharePreferencesUtil.getString("LocalCarList", "[]");
        final List<Cart> localCarList = GsonUtil.fromJson(json, new TypeToken<List<Cart>>() {
        });

        selectParentCart.clear();

        if (localCarList.size() == 0) {

            // Nothing is stored locally, so the server cart is shown as it is.
            userService.getCart()
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .flatMap(new HttpSimpleResponseFlatMapFun1<>())
                       .subscribe(new Subscriber<CartResponse>() {
                           @Override
                           public void onCompleted() {
                               refreshFinish();
                           }

                           @Override
                           public void onError(Throwable e) {
                               // onCompleted does not run after an error, so initCartListUI is
                               // what stops the pull-to-refresh here; in this branch the list is
                               // empty, so the empty-cart view appears.
                               e.printStackTrace();
                               Toast.makeText(mContext, "购物车加载失败", Toast.LENGTH_SHORT).show();
                               initCartListUI(localCarList);
                           }

                           @Override
                           public void onNext(CartResponse cartResponse) {

                               // Resetting the stored list means the next load fetches from the
                               // server instead of merging the same items again.
                               sharePreferencesUtil.putString("LocalCarList", "[]");

                               initCartListUI(cartResponse.listDate);

                           }
                       });
        } else {

            // Locally stored items are sent up to be merged with the server cart, and the merged
            // result comes back.
            CartListParams listParams = new CartListParams(localCarList);
            userService.initCart(GsonUtil.toJson(listParams))
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .flatMap(new HttpSimpleResponseFlatMapFun1<>())
                       .subscribe(new Subscriber<CartResponse>() {
                           @Override
                           public void onCompleted() {
                               refreshFinish();
                           }

                           @Override
                           public void onError(Throwable e) {
                               // If the merge fails, the unmerged local items are shown and kept
                               // in storage, so the next load tries the merge again.
                               initCartListUI(localCarList);
                           }

                           @Override
                           public void onNext(CartResponse cartResponse) {

                               sharePreferencesUtil.putString("LocalCarList", "[]");

                               initCartListUI(cartResponse.listDate);
                           }
                       });

        }


    }

    private void refreshFinish() {
        if (refresh.isRefreshing()) {
            refresh.refreshComplete();
        }
    }

    /**
     * Groups the flat item list into one ParentCart per shop, keeping each shop's first appearance
     * in order, and then rebuilds the adapter and the totals.
     */
    private void initCartListUI(List<Cart> listDateBeans) {

        ivLoading.clearAnimation();
        ivLoading.setVisibility(View.GONE);

        List<ParentCart> list = new ArrayList<>();


        for (Cart bean : listDateBeans) {

            ParentCart parentCart = new ParentCart();
            // Missing shop ids and names become "" so every group has non-null values to compare.
            parentCart.corporationId = StringUtils.isEmpty(bean.corporationId) ? "" : bean.corporationId;
            parentCart.corporationName = StringUtils.isEmpty(bean.corporationName) ? "" : bean.corporationName;

            // Grouping is decided by ParentCart.equals: when the new object equals an existing
            // group, the item joins that group and the new object is dropped.
            if (list.size() > 0 && list.contains(parentCart)) {
                list.get(list.indexOf(parentCart)).listData.add(bean);
            } else {
                parentCart.listData = new ArrayList<>();
                parentCart.listData.add(bean);

                list.add(parentCart);

            }


        }
        // A new adapter is made on every load; each row gets this fragment and the shared
        // selection list.
        adapter = new BaseCommonRvAdapter<ParentCart>(list) {
            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                return new ParentCartItem(ShopCarFragment.this, selectParentCart);
            }


        };

        // The whole cart comes in one response, so paging is turned off.
        adapter.getHelper().setLoadMoreEnable(false);

        recyclerView.setAdapter(adapter);

        // The totals run after the adapter is set so that the empty-cart check sees the new data.
        initTotalUI();

        refreshFinish();

    }

    /**
     * Adds up the selected shops, removes groups whose item lists have been emptied, then updates
     * the empty-cart view and the main screen's cart count.
     */
    public void initTotalUI() {

        long count = 0;

        BigDecimal mTotal = new BigDecimal("0.00");

        Iterator<ParentCart> parentCartIterator = selectParentCart.iterator();

        while (parentCartIterator.hasNext()) {

            ParentCart parentCart = parentCartIterator.next();

            // The iterator's remove is used so that removing an empty group while looping does not
            // throw ConcurrentModificationException.
            if (parentCart.listData.size() == 0) {
                parentCartIterator.remove();
                continue;
            }

            for (Cart bean : parentCart.listData) {

                // quantity and price are strings that must parse as numbers; a selected item with
                // quantity "2" and price "3.50" adds 2 to the count and 7.00 to the total.
                count += Long.parseLong(bean.quantity);

                BigDecimal bigDecimal = new BigDecimal(bean.price);

                mTotal = mTotal.add(bigDecimal.multiply(new BigDecimal(bean.quantity)));

            }
        }

        // With only that item, the label reads "2件 总计: 7.00 M券".
        carTotal.setText(TextStyleUtil.setPriceStyle(carTotal.getContext(), count + "件" + " 总计: " + mTotal + " M券"));

        if (adapter != null) {

            // Groups emptied by row actions are also pruned from the displayed list, so a shop
            // with no items left disappears.
            parentCartIterator = adapter.getData().iterator();

            while (parentCartIterator.hasNext()) {

                ParentCart parentCart = parentCartIterator.next();

                if (parentCart.listData.size() == 0) {
                    parentCartIterator.remove();
                }

            }

            adapter.notifyDataSetChanged();

            // The empty placeholder and the cart area always show the opposite way from each
            // other, both driven by the adapter's size.
            emptyCar.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
            carArea.setVisibility(adapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
        } else {
            emptyCar.setVisibility(View.VISIBLE);
            carArea.setVisibility(View.GONE);
        }

        ((MainActivity) mActivity).initCartCount();

    }

}
