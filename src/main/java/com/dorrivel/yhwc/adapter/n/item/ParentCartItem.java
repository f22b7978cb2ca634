/*
 * Shows one shop's group of cart entries as a row, with a shop-wide checkbox and a nested list of
 * CartItem rows. The shared checkout selection is kept in step with the row. selectParentCart is
 * passed in and shared with every CartItem created here, and this shop's entry in it holds the
 * same list object as selectCart. Because of that, the checkbox and the nested rows edit one
 * selection. Quantity changes and deletions go to SharedPreferences for entries without an id and
 * to the server otherwise. Each finished change redraws the nested rows and calls the fragment's
 * initTotalUI.
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.RvConvertViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseRvAdapterItem;
import com.dorrivel.yhwc.base.n.HttpListResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.exception.ResponseMessageException;
import com.dorrivel.yhwc.bean.model.Id;
import com.dorrivel.yhwc.bean.model.params.user.UpdateCartParam;
import com.dorrivel.yhwc.bean.model.response.user.Cart;
import com.dorrivel.yhwc.bean.model.response.user.ParentCart;
import com.dorrivel.yhwc.dataService.n.UserService;
import com.dorrivel.yhwc.ui.fragment.n.main.ShopCarFragment;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.SharePreferencesUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 父购物车item
 *
 */
public class ParentCartItem extends BaseRvAdapterItem<ParentCart> {

    @BindView(R.id.select_shop)
    CheckBox selectShop;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.car_list)
    RecyclerView carList;

    /**
     * Provides the activity context for preferences and toasts, and its initTotalUI recomputes
     * totals after every change.
     */
    private ShopCarFragment shopCarFragment;

    /**
     * A new adapter is created on every convert, and the listener callbacks read this field, so
     * they redraw the adapter of the group bound most recently.
     */
    private BaseCommonRvAdapter<Cart> adapter;

    /**
     * Either the listData of this shop's entry in selectParentCart, so edits change the checkout
     * selection directly, or a fresh list when the shop has nothing selected.
     */
    private List<Cart> selectCart = new ArrayList<>();
    /**
     * Checkout selection shared with the fragment and the CartItem rows; contains and indexOf
     * match entries through ParentCart.equals.
     */
    private List<ParentCart> selectParentCart;

    /**
     * 1 after an increase and -1 after a decrease; updateCart undoes this step when rejected.
     */
    private int quantityStep = 1;

    public ParentCartItem(ShopCarFragment shopCarFragment, List<ParentCart> selectParentCart) {
        this.shopCarFragment = shopCarFragment;
        this.selectParentCart = selectParentCart;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_cart_parent;
    }

    /**
     * Before binding, finds the stored selection for this shop and checks the shop box only when
     * every entry is selected. For example, 3 entries with 2 selected leaves it unchecked.
     */
    @Override
    public void convert(final ParentCart parentCart, int position) {
        // 选中集合里有，则获取集合的内容
        if (selectParentCart.contains(parentCart))
            selectCart = selectParentCart.get(selectParentCart.indexOf(parentCart)).listData;
        else
            selectCart = new ArrayList<>();
        // item的全选是否勾选
        selectShop.setChecked(
                selectParentCart.contains(parentCart) &&
                        parentCart.listData.size() ==
                                selectParentCart.get(selectParentCart.indexOf(parentCart)).listData.size()
        );

        shopName.setText(parentCart.corporationName);

        // isChecked is read inside the click, after the box has toggled, so it gives the new
        // state. Checking adds each missing entry to selectCart. If the shop is not yet selected,
        // the list is left holding only a new ParentCart wrapping selectCart. Unchecking removes
        // the shop and empties selectCart.
        selectShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCheck = selectShop.isChecked();
                if (isCheck) {
                    // item全选
                    for (Cart bean : parentCart.listData) {
                        if (!selectCart.contains(bean))
                            selectCart.add(bean);
                    }
                    if (!selectParentCart.contains(parentCart)) {
                        // 新建结算集合里的item
                        ParentCart temp = new ParentCart(parentCart.corporationId, parentCart.corporationName, selectCart);
                        // The previous shop's listData is cleared before it is dropped because
                        // that list is the selectCart still held by the other shop's row, whose
                        // nested items then read as unselected.
                        if (selectParentCart.size() != 0) {
                            // 每次只能选择一个商家的商品结算
                            selectParentCart.get(0).listData.clear();
                        }
                        selectParentCart.clear();
                        selectParentCart.add(temp);
                    }
                    // Redraws the nested CartItem rows so their checkboxes follow the changed
                    // selectCart.
                    adapter.notifyDataSetChanged();
                } else {
                    // item取消全选
                    selectParentCart.remove(parentCart);
                    selectCart.clear();
                    adapter.notifyDataSetChanged();
                }
                shopCarFragment.initTotalUI();
            }
        });

        // Each CartItem receives the group, this row and both selection lists. The listener below
        // then picks local storage or the server per entry.
        adapter = new BaseCommonRvAdapter<Cart>(parentCart.listData) {
            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                CartItem item = new CartItem(parentCart, ParentCartItem.this, selectCart, selectParentCart);
                item.setOnCartItemEditListener(new CartItem.OnCartItemEditListener() {
                    @Override
                    public void addItem(boolean isSelected, Cart cart) {
                        // A null id marks a cart kept only in SharedPreferences under
                        // "LocalCarList", a JSON array defaulting to "[]". Matching is by
                        // productId and skuId, so only the stored entry of that variant gets the
                        // new quantity.
                        if (cart.id == null) {
                            // id为空时，更新本地保存的购物车
                            SharePreferencesUtil util = new SharePreferencesUtil(shopCarFragment.getActivity().getApplicationContext(), Context.MODE_PRIVATE);
                            String json = util.getString("LocalCarList", "[]");
                            List<Cart> localCarList = GsonUtil.fromJson(json, new TypeToken<List<Cart>>() {
                            });
                            for (Cart bean : localCarList) {
                                if (cart.productId.equals(bean.productId)
                                        && (cart.skuId == null ? bean.skuId == null : cart.skuId.equals(bean.skuId)))
                                    bean.quantity = cart.quantity;
                            }
                            util.putString("LocalCarList", GsonUtil.toJson(localCarList));
                            adapter.getData().set(adapter.getData().indexOf(cart), cart);
                            adapter.notifyDataSetChanged();
                            shopCarFragment.initTotalUI();
                        } else {
                            // The quantity sent is whatever cart holds now; a rejected request is
                            // rolled back by subtracting this step from it.
                            quantityStep = 1;
                            updateCart(cart, GsonUtil.toJson(new UpdateCartParam(cart.id, cart.productId, cart.quantity, cart.skuId)));
                        }
                    }

                    @Override
                    public void removeItem(boolean isSelected, Cart cart) {
                        // Mirrors addItem with the lowered quantity, matching stored entries by
                        // productId and skuId.
                        if (cart.id == null) {
                            // id为空时，更新本地保存的购物车
                            SharePreferencesUtil util = new SharePreferencesUtil(shopCarFragment.getActivity().getApplicationContext(), Context.MODE_PRIVATE);
                            String json = util.getString("LocalCarList", "[]");
                            List<Cart> localCarList = GsonUtil.fromJson(json, new TypeToken<List<Cart>>() {
                            });
                            for (Cart bean : localCarList) {
                                if (bean.productId.equals(cart.productId)
                                        && (cart.skuId == null ? bean.skuId == null : cart.skuId.equals(bean.skuId)))
                                    bean.quantity = cart.quantity;
                            }
                            util.putString("LocalCarList", GsonUtil.toJson(localCarList));
                            adapter.getData().set(adapter.getData().indexOf(cart), cart);
                            adapter.notifyDataSetChanged();
                            shopCarFragment.initTotalUI();
                        } else {
                            // A rejected decrease adds one back: for example, 3 lowered to 2
                            // becomes 2 - (-1) = 3.
                            quantityStep = -1;
                            updateCart(cart, GsonUtil.toJson(new UpdateCartParam(cart.id, cart.productId, cart.quantity, cart.skuId)));
                        }

                    }

                    @Override
                    public void deleteCartItem(boolean isSelected, final Cart cart) {
                        // The stored entry with the same productId and skuId is removed; the loop
                        // does not stop early, so the last match is the one removed.
                        if (cart.id == null) {
                            SharePreferencesUtil util = new SharePreferencesUtil(shopCarFragment.getActivity().getApplicationContext(), Context.MODE_PRIVATE);
                            String json = util.getString("LocalCarList", "[]");
                            List<Cart> localCarList = GsonUtil.fromJson(json, new TypeToken<List<Cart>>() {
                            });
                            Cart deleteBean = null;
                            for (Cart bean : localCarList) {
                                if (bean.productId.equals(cart.productId) && bean.skuId.equals(cart.skuId))
                                    deleteBean = bean;
                            }
                            localCarList.remove(deleteBean);
                            util.putString("LocalCarList", GsonUtil.toJson(localCarList));
                            adapter.getData().remove(cart);
                            adapter.notifyDataSetChanged();
                            shopCarFragment.initTotalUI();
                        } else {
                            UserService userService = RetrofitUtil.get()
                                    .create(UserService.class);
                            // The id goes wrapped in an Id as JSON. The row is removed only in
                            // onNext, after the flat-map function has turned the response into a
                            // list.
                            userService.deleteCart(GsonUtil.toJson(new Id(cart.id)))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .flatMap(new HttpListResponseFlatMapFun1<String>())
                                    .subscribe(new Subscriber<List<String>>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }

                                        @Override
                                        public void onNext(List<String> list) {
                                            ToastUtil.showShortToast(holder.itemView.getContext(), "商品删除成功");
                                            adapter.getData().remove(cart);
                                            adapter.notifyDataSetChanged();
                                            shopCarFragment.initTotalUI();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void selectItem(boolean isSelected, Cart cart) {
                        // Only the nested rows and totals are redrawn here; the shop checkbox is
                        // recomputed on the next convert.
                        adapter.notifyDataSetChanged();
                        shopCarFragment.initTotalUI();
                    }
                });
                return item;
            }
        };
        // Replaces the adapter left from this row's previous bind.
        carList.setAdapter(adapter);

    }

    /**
     * 更新服务器上的购物车信息
     *
     * @param cart   更新的商品
     * @param params 更新的内容string
     */
    private void updateCart(final Cart cart, String params) {
        // The step is copied into a final local so the rollback for this request keeps its
        // direction even if another click changes quantityStep first.
        final int step = quantityStep;
        UserService userService = RetrofitUtil.get()
                .create(UserService.class);
        // The request runs on the io scheduler. The response, the flat-map and the callbacks are
        // handled on the main thread so they can touch views.
        userService.updateCart(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpListResponseFlatMapFun1<String>())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        String message = "添加失败";
                        // Server error type "6" gets its own message; every other error shows
                        // "添加失败".
                        if (e instanceof ResponseMessageException) {
                            if (((ResponseMessageException) e).errorType().equals("6")) {
                                message = "购买数量不能大于库存量";
                            }
                        }

                        // Undoes the step that was sent but never goes below 1. The quantity must
                        // be a numeric string or parseInt throws.
                        int i = Integer.parseInt(cart.quantity) - step;
                        // For example, an increase to "5" that is rejected gives 5 - 1 = 4, so the
                        // quantity becomes "4". A rejected increase to "1" gives 0, so "1" is
                        // kept.
                        if (i > 0)
                            cart.quantity = String.valueOf(i);
                        adapter.notifyDataSetChanged();
                        shopCarFragment.initTotalUI();

                        ToastUtil.showShortToast(shopCarFragment.getActivity(), message);
                    }

                    @Override
                    public void onNext(List<String> strings) {
                        // The server accepted the quantity already stored on cart, so only a
                        // redraw and a total recompute are needed.
                        adapter.notifyDataSetChanged();
                        shopCarFragment.initTotalUI();
                    }
                });
    }
}
