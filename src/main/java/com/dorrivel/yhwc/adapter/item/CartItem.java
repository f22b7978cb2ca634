/*
 * Binds one product of a shop group in the cart and keeps the two selection lists, shared with its
 * caller, in step. Those lists hold the selected products and the selected shop groups. `convert`
 * draws the image, name, price, quantity, SKU text and a checkbox state taken from membership in
 * `selectCarts`. Checkbox clicks update both lists and the parent row's select-all box, then call
 * `onRefreshShop`. The minus, plus and delete clicks report "minus", "add" and "remove" through
 * `onShopEditStatus`. Tapping the image opens DetailActivity. The listener must be set before
 * clicks arrive.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.user.Cart;
import com.dorrivel.yhwc.data.model.response.user.ParentCart;
import com.dorrivel.yhwc.data.model.response.user.SkuItem;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.TextStyleUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import java.util.List;

public class CartItem extends BaseRvAdapterItem<Cart> {

    @BindView(R.id.car_check)
    CheckBox carCheck;
    @BindView(R.id.car_image)
    ImageView carImage;
    @BindView(R.id.car_name)
    TextView carName;
    @BindView(R.id.sku_area)
    TextView skuArea;
    @BindView(R.id.car_price)
    TextView carPrice;
    @BindView(R.id.count_down)
    Button countDown;
    @BindView(R.id.car_count)
    EditText carCount;
    @BindView(R.id.count_up)
    Button countUp;
    @BindView(R.id.car_delete)
    ImageView carDelete;

    //选中的商品列表，用于总结算
    private List<Cart> selectCarts;
    //选中商家列表
    private List<ParentCart> selectParentCarts;
    //当前一级控制的商品列表
    private ParentCart parentCart;
    //临时一级商品列表
    private ParentCart tempSelectParentCart;
    //购物车一级商品列表
    private ParentCartItem parentItem;

    /**
     * Receives quantity and removal requests and selection refresh calls; it is called without a
     * null check.
     */
    private OnCartItemEditListener listener;

    /**
     * The watcher currently attached to `carCount`, kept so the next bind can detach it.
     */
    private TextWatcher countWatcher;

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_cart;
    }

    CartItem(ParentCart parentCart, ParentCartItem parentItem, List<Cart> selectCarts, List<ParentCart> selectParentCarts) {
        this.parentCart = parentCart;
        // Group entry built from this shop's id and name plus `selectCarts`; it is the object
        // added to and removed from `selectParentCarts`.
        this.tempSelectParentCart = new ParentCart(this.parentCart.corporationId, this.parentCart.corporationName, selectCarts);
        this.parentItem = parentItem;
        this.selectCarts = selectCarts;
        this.selectParentCarts = selectParentCarts;
    }

    @Override
    public void convert(final Cart cart, int position) {

        // State comes from list membership rather than the view, so recycled rows show the right
        // selection; this relies on `Cart` equality.
        carCheck.setChecked(selectCarts.contains(cart));

        GlideApp.with(carImage.getContext())
                .load(APIConstants.getImageUrl(cart.imgGoods))
                .fitCenter()
                .error(R.mipmap.default_img_list)
                .into(carImage);

        carName.setText(StringUtils.isEmpty(cart.productName) ? "" : cart.productName);
        carPrice.setText(StringUtils.isEmpty(cart.price) ? "" : TextStyleUtil.setPriceStyle(carPrice.getContext(), cart.price));
        carCount.setText(StringUtils.isEmpty(cart.quantity) ? "" : cart.quantity);
        // Puts the cursor after the last digit.
        carCount.setSelection(carCount.length());

        // Detaching the earlier watcher keeps only one on the field; otherwise each rebind would
        // add another that runs on every edit.
        if (countWatcher != null) {
            carCount.removeTextChangedListener(countWatcher);
        }
        countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field is refilled with "1". That `setText` re-enters this method with
                // non-empty text, so the refill stops there.
                String quantity = carCount.getText().toString();
                if (TextUtils.isEmpty(quantity)) {
                    quantity = "1";
                    carCount.setText(quantity);
                }
                // If the change added no characters, such as a deletion, and text longer than one
                // character remains, the last character is removed too. That nested delete
                // re-enters this method, e.g. deleting from "123" gives "12" and then "1".
                if (carCount.length() > 1) {
                    if (count <= 0) {
                        carCount.getText().delete(carCount.length() - 1, carCount.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        carCount.addTextChangedListener(countWatcher);

        // Each SKU becomes "attrValue:skuName" plus two spaces, e.g. two items give "a:b  c:d  ".
        // A null list clears and hides the view.
        if (cart.skuItems != null){
            skuArea.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            for (int i =0; i<cart.skuItems.size(); i++){
                SkuItem item = cart.skuItems.get(i);
                builder.append(item.attrValue).append(":").append(item.skuName).append("  ");
            }
            skuArea.setText(builder.toString());
        } else {
            skuArea.setText("");
            skuArea.setVisibility(View.GONE);
        }
    }

    void setOnCartItemEditListener(OnCartItemEditListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.car_check, R.id.car_delete, R.id.car_image, R.id.count_down, R.id.count_up})
    public void onViewClicked(View view) {
        // The cart is read at the holder's current adapter position, not from `convert`'s
        // argument, so it matches the row even after the list shifted.
        Cart cart = adapter.getData().get(holder.getAdapterPosition());
        switch (view.getId()) {
            case R.id.car_check:
                // The box has already toggled. On checking, if the first selected group is a
                // different shop, its products are cleared first, so selections from another shop
                // are dropped.
                if (carCheck.isChecked()) {

                    if (selectParentCarts.size() != 0 && !selectParentCarts.get(0).equals(tempSelectParentCart)) {
                        selectParentCarts.get(0).listData.clear();
                    }
                    selectCarts.add(cart);
                } else {
                    selectCarts.remove(cart);
                }
                // No products left removes this shop's group. Otherwise the group is added once,
                // after any other shop's first entry has been emptied.
                if (selectCarts.size() == 0) {
                    selectParentCarts.remove(tempSelectParentCart);
                } else if (!selectParentCarts.contains(tempSelectParentCart)) {
                    if (selectParentCarts.size() != 0 && !selectParentCarts.get(0).equals(tempSelectParentCart)) {
                        selectParentCarts.get(0).listData.clear();
                    }
                    selectParentCarts.add(tempSelectParentCart);
                }
                    // The select-all box is checked only when the counts match, e.g. 3 products in
                    // the shop and 3 selected.
                    parentItem.selectShop.setChecked(parentCart.listData.size() == selectCarts.size());
                listener.onRefreshShop();
                break;
            case R.id.car_image:
                Intent intent = new Intent(getContext(), DetailActivity.class);
                // `productId` must be numeric, or `parseInt` throws NumberFormatException.
                intent.putExtra("product_id", Integer.parseInt(cart.productId));
                getContext().startActivity(intent);
                break;
            case R.id.count_down:
                // Minus is only requested above 1; at 1 a toast says the quantity cannot go below
                // 1. `quantity` must be numeric.
                if (Integer.parseInt(cart.quantity) > 1) {
                    listener.onShopEditStatus("minus", cart);
                } else {
                    ToastUtil.showLongToast(getContext(), "商品数量不能小于1");
                }

                break;
            case R.id.count_up:
                listener.onShopEditStatus("add", cart);
                break;
            case R.id.car_delete:
                // The product leaves the selection before removal is reported, so later totals
                // don't count it.
                selectCarts.remove(cart);
                listener.onShopEditStatus("remove", cart);
                break;
        }
    }

    /**
     * `onShopEditStatus` gets the action as "add", "minus" or "remove" with the product;
     * `onRefreshShop` follows each selection change.
     */
    public interface OnCartItemEditListener {

        void onShopEditStatus(String method, Cart cart);

        void onRefreshShop();

    }

}
