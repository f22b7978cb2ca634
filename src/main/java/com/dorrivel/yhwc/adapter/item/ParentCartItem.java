/*
 * Renders one shop group in the shopping cart: a shop checkbox, the shop name and a nested
 * RecyclerView of that shop's Cart rows made of CartItem. Selection is shared state.
 * selectParentCart is the list handed in by the fragment, and selectCart is this shop's selected
 * carts, passed to every CartItem so row and shop checkboxes edit the same lists. A CartItem sends
 * quantity and remove actions to the local database when the cart has no id, and to UserService
 * calls when it has one. The paths that change data end with notifyDataSetChanged on the inner
 * adapter and shopCarFragment.initTotalUI, so totals are redrawn.
 */
package com.dorrivel.yhwc.adapter.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.Id;
import com.dorrivel.yhwc.data.model.params.user.UpdateCartParam;
import com.dorrivel.yhwc.data.model.response.user.Cart;
import com.dorrivel.yhwc.data.model.response.user.ParentCart;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.gen.CartDao;
import com.dorrivel.yhwc.ui.fragment.main.ShopCarFragment;
import com.dorrivel.yhwc.util.DaoUtils;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/***************************************************************************************************
 * 购物车父Item
 * PackageName : com.dorrivel.yhwc.adapter.item
 **************************************************************************************************/
public class ParentCartItem extends BaseRvAdapterItem<ParentCart> {

    @BindView(R.id.select_shop)
    CheckBox selectShop;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.car_list)
    RecyclerView carList;

    /**
     * Recreated in each convert. The listener callbacks read this field, so they act on the
     * adapter from the most recent bind of this row.
     */
    private BaseCommonRvAdapter<Cart> adapter;
    /**
     * When the bound shop is already in selectParentCart, this is the same list object as that
     * entry's listData. Adding or clearing here then changes the shared selection directly.
     */
    private List<Cart> selectCart = new ArrayList<>();
    private ShopCarFragment shopCarFragment;
    /**
     * Shared with the fragment and the CartItem rows. It is changed in place and never replaced,
     * so every holder sees the same selection.
     */
    private List<ParentCart> selectParentCart;

    public ParentCartItem(ShopCarFragment shopCarFragment, List<ParentCart> selectParentCart) {
        this.shopCarFragment = shopCarFragment;
        this.selectParentCart = selectParentCart;
    }

    @Override
    public void convert(ParentCart data, int position) {
        // A shop that is already selected reuses its stored list, so ticking more rows adds to it;
        // otherwise the selection starts empty. contains and indexOf depend on ParentCart.equals.
        if (selectParentCart.contains(data)) {
            selectCart = selectParentCart.get(selectParentCart.indexOf(data)).listData;
        } else {
            selectCart = new ArrayList<>();
        }
        // The shop box is ticked only when the selected list is as long as the shop's full list.
        // For example, 2 of 3 carts selected leaves it unticked, and a shop not in the selection
        // is always unticked.
        selectShop.setChecked(selectParentCart.contains(data) && data.listData.size() == selectParentCart.get(selectParentCart.indexOf(data)).listData.size());
        shopName.setText(data.corporationName);
        // The click has already toggled the box when onClick runs, so isChecked returning true
        // means the user just ticked the shop.
        selectShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectShop.isChecked()) {
                    // Adds each cart of the shop that is not yet selected, so ticking the shop
                    // again creates no duplicates.
                    for (Cart cart : data.listData) {
                        if (!selectCart.contains(cart)) {
                            selectCart.add(cart);
                        }
                    }
                    // A newly ticked shop replaces the current selection. The first stored shop's
                    // cart list is emptied, then the shared list is cleared and holds only this
                    // shop, so at most one shop stays selected.
                    if (!selectParentCart.contains(data)) {
                        ParentCart parentCart = new ParentCart(data.corporationId, data.corporationName, selectCart);
                        if (selectParentCart.size() != 0) {
                            selectParentCart.get(0).listData.clear();
                        }
                        selectParentCart.clear();
                        selectParentCart.add(parentCart);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Unticking removes the shop from the shared selection and empties its
                    // selected carts. Rows redraw as unselected after notifyDataSetChanged.
                    selectParentCart.remove(data);
                    selectCart.clear();
                    adapter.notifyDataSetChanged();
                }
                shopCarFragment.initTotalUI();

            }
        });
        // Each CartItem gets this shop, this item and both selection lists, plus an edit listener
        // that routes the row's actions to the local database or the server.
        adapter = new BaseCommonRvAdapter<Cart>(data.listData) {
            @Override
            protected RvConvertViewHolder.AdapterItem<Cart> onCreateAdapterItem(int position) {
                CartItem item = new CartItem(data, ParentCartItem.this, selectCart, selectParentCart);
                item.setOnCartItemEditListener(new CartItem.OnCartItemEditListener() {
                    @Override
                    public void onShopEditStatus(String action, Cart editCart) {
                        // A cart without an id is edited in the local database. A cart with an id
                        // goes to the server.
                        if (StringUtils.isEmpty(editCart.id)) {
                            try {
                                // Finds the stored cart by product id and SKU id. When unique
                                // returns null, nothing is changed, but the list and totals are
                                // still refreshed below.
                                Cart unique = DaoUtils.getDaoInstance().getCartDao().queryBuilder().where(CartDao.Properties.ProductId.eq(editCart.productId), CartDao.Properties.SkuId.eq(editCart.skuId)).unique();
                                if (unique != null) {
                                    if (action.equals("remove")) {
                                        adapter.getData().remove(editCart);
                                        DaoUtils.getDaoInstance().getCartDao().delete(editCart);
                                    } else {
                                        if (action.equals("add")) {
                                            // The new count is based on editCart's own quantity.
                                            // For example, "2" becomes "3" on add and "1" on
                                            // minus; a non-numeric quantity throws and is caught
                                            // below.
                                            Long num = Long.parseLong(editCart.quantity);
                                            unique.quantity = String.valueOf(num + 1);
                                        } else if (action.equals("minus")) {
                                            Long num = Long.parseLong(editCart.quantity);
                                            unique.quantity = String.valueOf(num - 1);
                                        }
                                        // The new count is copied into the displayed cart before
                                        // saving, so the row, the list entry and the database row
                                        // hold the same quantity.
                                        editCart.quantity = unique.quantity;
                                        adapter.getData().set(adapter.getData().indexOf(editCart), editCart);
                                        DaoUtils.getDaoInstance().getCartDao().update(editCart);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                shopCarFragment.initTotalUI();
                            } catch (Exception e) {
                                // A failure anywhere in the local path is only printed, and the
                                // list and totals are then not refreshed.
                                e.printStackTrace();
                            }

                        } else {
                            // For carts with an id, remove and quantity actions become server
                            // requests. Any other action string is ignored.
                            if (action.equals("remove")) {
                                deleteCart(editCart);
                            } else if (action.equals("add") || action.equals("minus")) {
                                updateCart(action, editCart);
                            }
                        }
                    }

                    @Override
                    public void onRefreshShop() {
                        adapter.notifyDataSetChanged();
                        shopCarFragment.initTotalUI();
                    }
                });
                return item;
            }
        };
        // Load-more is turned off for the nested list. Attaching a new adapter on each bind
        // replaces the one from this row's previous bind.
        adapter.getHelper().setLoadMoreEnable(false);
        carList.setAdapter(adapter);
    }

    /**
     * Sends the cart id as JSON to the delete endpoint, tied to the fragment's lifecycle. The row
     * leaves the list and the totals refresh only after success; an error just shows the server's
     * message.
     */
    private void deleteCart(Cart cart) {
        RetrofitUtil.get()
                .create(UserService.class)
                .deleteCart(GsonUtil.toJson(new Id(cart.id)))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(shopCarFragment))
                .subscribe(new BaseSubscriber<String>(holder.itemView.getContext()) {
                    @Override
                    public void success(String data) {
                        ToastUtil.showShortToast(holder.itemView.getContext(), "商品删除成功");
                        adapter.getData().remove(cart);
                        adapter.notifyDataSetChanged();
                        shopCarFragment.initTotalUI();
                    }

                    @Override
                    public void error(RequestResultException ex) {
                        ToastUtil.showLongToast(ParentCartItem.this.getContext(), ex.getErrorMessage());
                    }
                });
    }

    private void updateCart(String action, Cart editCart) {
        // Computes the count to send. For example, quantity "4" with minus sends "3". The local
        // quantity stays unchanged until the server answers with success.
        Long num = Long.parseLong(editCart.quantity);
        if (action.equals("minus")) {
            num = num - 1;
        } else if (action.equals("add")) {
            num = num + 1;
        }
        RetrofitUtil.create(UserService.class)
                .updateCart(GsonUtil.toJson(new UpdateCartParam(editCart.id, editCart.productId, String.valueOf(num), editCart.skuId)))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(shopCarFragment))
                .subscribe(new BaseSubscriber<String>(shopCarFragment.getContext()) {
                    @Override
                    public void success(String data) {
                        // Reads the cart's quantity again on success and applies the same +1 or
                        // -1, so the displayed count changes only after the server accepts it.
                        Long num1 = Long.parseLong(editCart.quantity);
                        if (action.equals("add")) {
                            editCart.quantity = String.valueOf(num1 + 1);
                        } else if (action.equals("minus")) {
                            editCart.quantity = String.valueOf(num1 - 1);
                        }
                        adapter.notifyDataSetChanged();
                        shopCarFragment.initTotalUI();
                    }

                    @Override
                    public void error(RequestResultException ex) {
                        ToastUtil.showShortToast(ParentCartItem.this.getContext(), ex.getErrorMessage());
                    }
                });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_cart_parent;
    }
}
