/*
 * Binds one cart product row inside a shop group and keeps shared selection lists in step with the
 * row's checkbox. The constructor takes the shop, the shop's header item, the list of selected
 * products in this shop and the list of selected shops, all owned by the caller. Clicks here
 * change those lists and the shop header's checkbox directly. Select, quantity and delete clicks
 * update state and then call OnCartItemEditListener, so setOnCartItemEditListener must be called
 * before any of those clicks. Tapping the image opens the product detail screen.
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseRvAdapterItem;
import com.dorrivel.yhwc.bean.model.response.user.Cart;
import com.dorrivel.yhwc.bean.model.response.user.ParentCart;
import com.dorrivel.yhwc.bean.model.response.user.SkuItem;
import com.dorrivel.yhwc.ui.activity.DetailActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.TextStyleUtil;

import java.util.List;

public class CartItem extends BaseRvAdapterItem<Cart> {
    @BindView(R.id.car_check)
    CheckBox carCheck;
    @BindView(R.id.car_image)
    ImageView carImage;
    @BindView(R.id.car_name)
    TextView carName;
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
    @BindView(R.id.sku_area)
    TextView skuArea;

    private List<Cart> selectCarts; //当前页选中的
    private ParentCart tempSelectParentCart; //当前页选中的
    private ParentCart parentCart; //当前页
    private List<ParentCart> selectParentCarts; //所有选中的

    /**
     * Header row of the same shop; its selectShop checkbox is set here whenever this row's
     * selection changes.
     */
    private ParentCartItem parentItem;
    private OnCartItemEditListener listener;
    /**
     * Watcher attached during the last bind, kept so the next bind can detach it before reusing
     * the EditText.
     */
    private TextWatcher countWatcher;

    public CartItem(ParentCart parentCart, ParentCartItem parentItem, List<Cart> selectCarts, List<ParentCart> selectParentCarts) {
        this.parentCart = parentCart;
        // Entry that stands for this shop in the selected-shops list, built from the shop's id,
        // name and selected product list; the selection code compares it with equals against
        // entries in selectParentCarts.
        tempSelectParentCart = new ParentCart(parentCart.corporationId, parentCart.corporationName, selectCarts);
        this.parentItem = parentItem;
        this.selectCarts = selectCarts;
        this.selectParentCarts = selectParentCarts;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_cart;
    }

    @Override
    public void convert(final Cart cart, int position) {
        //设置单个产品是否被选中
        carCheck.setChecked(selectCarts.contains(cart));
        Glide.with(carImage.getContext())
                .load(APIConstants.getImageUrl(cart.imgGoods))
                .fitCenter()
                .error(R.mipmap.default_img_list)
                .into(carImage);
        carName.setText(StringUtils.isEmpty(cart.productName) ? "" : cart.productName);
        carPrice.setText(StringUtils.isEmpty(cart.price) ? "" : TextStyleUtil.setPriceStyle(carPrice.getContext(),
                cart.price + " M券"));
        // Detaching the previous watcher first stops the setText below from running a watcher
        // bound to the cart this recycled row showed before, and stops watchers from piling up on
        // the row.
        if (countWatcher != null) {
            carCount.removeTextChangedListener(countWatcher);
        }
        carCount.setText(StringUtils.isEmpty(cart.quantity) ? "" : cart.quantity);
        carCount.setSelection(carCount.length());
        countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String quantity = carCount.getText().toString();
                // An emptied field is refilled with 1, so the quantity text is not left blank.
                if (TextUtils.isEmpty(quantity)) {
                    quantity = "1";
                    carCount.setText(quantity);
                }

                if (carCount.length() > 1 && count <= 0) { //如果输入的字符多于一个，且不是输入进来的
                    carCount.getText().delete(carCount.length() - 1, carCount.length()); //删除上一次输入的字符
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        carCount.addTextChangedListener(countWatcher);
        // Each SKU item is written as attrValue:skuName followed by two spaces, e.g. two items
        // give "a:x  b:y  "; a null list hides the area.
        if (cart.skuItems != null) {
            skuArea.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < cart.skuItems.size(); i++) {
                SkuItem skuItem = cart.skuItems.get(i);
                sb.append(skuItem.attrValue + ":" + skuItem.skuName + "  ");
            }
            skuArea.setText(sb.toString());
        } else {
            skuArea.setVisibility(View.GONE);
        }

        carCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled when the click arrives, so isChecked is the new
                // state.
                boolean isCheck = carCheck.isChecked();
                if (isCheck) {
                    //当多个店铺都被选中时，保证只有一个店铺被选中
                    if (selectParentCarts.size() != 0 && !selectParentCarts.get(0).equals(tempSelectParentCart)) {
                        selectParentCarts.get(0).listData.clear();
                        ParentCart parentCartTemp = selectParentCarts.get(0);
                        parentCartTemp.listData.clear();
                    }

                    selectCarts.add(cart);
                } else {
                    selectCarts.remove(cart);
                }

                // With no product selected, the shop leaves the selected shops. Otherwise it is
                // added once, after the first listed shop's products are cleared and that shop is
                // removed.
                if (selectCarts.size() == 0) {
                    selectParentCarts.remove(tempSelectParentCart);
                } else {
                    if (!selectParentCarts.contains(tempSelectParentCart)) {
                        //当多个店铺都被选中时，保证只有一个店铺被选中
                        if (selectParentCarts.size() != 0 && !selectParentCarts.get(0).equals(tempSelectParentCart)) {
                            selectParentCarts.get(0).listData.clear();
                            selectParentCarts.remove(0);
                        }

                        selectParentCarts.add(tempSelectParentCart);
                    }
                }

                // The shop header is checked only when every product of the shop is selected, e.g.
                // 3 of 3; with 2 of 3 it is unchecked.
                if (parentCart.listData.size() == selectCarts.size()) {
                    parentItem.selectShop.setChecked(true);
                } else {
                    parentItem.selectShop.setChecked(false);
                }

                // The listener gets the new check state after the shared lists are updated, so it
                // sees the current selection.
                listener.selectItem(isCheck, cart);
            }
        });

        countDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int quantity = Integer.parseInt(cart.quantity);

                // The count never goes below 1: at 1 a toast is shown and the listener is not
                // called; at 3 it becomes 2.
                if (quantity > 1) {
                    cart.quantity = String.valueOf(quantity - 1);
                } else {
                    Toast.makeText(v.getContext(), "购买数量不能小于1", Toast.LENGTH_SHORT).show();
                    return;
                }

                listener.removeItem(carCheck.isChecked(), cart);
            }
        });

        countUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int quantity = Integer.parseInt(cart.quantity);
                // The count rises by one with no upper limit checked here, e.g. "5" becomes "6",
                // and then the listener is told.
                cart.quantity = String.valueOf(quantity + 1);

                listener.addItem(carCheck.isChecked(), cart);
            }
        });

        carDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product leaves this shop's selection before the listener handles the
                // deletion; the shop header and the selected-shops list are not touched here.
                selectCarts.remove(cart);

                listener.deleteCartItem(carCheck.isChecked(), cart);
            }
        });

        carImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(carImage.getContext(),
                        DetailActivity.class);
                Bundle bundle = new Bundle();
                // productId is held as text and is parsed to an int under the key "id".
                bundle.putInt("id", Integer.parseInt(cart.productId));
                intent.putExtras(bundle);
                carImage.getContext().startActivity(intent);
            }
        });
    }

    public void setOnCartItemEditListener(OnCartItemEditListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for edits made in a row. Each receives the row checkbox state at the time of the
     * click and the affected cart, whose quantity has already been changed for addItem and
     * removeItem.
     */
    public interface OnCartItemEditListener {
        void selectItem(boolean isChecked, Cart cart);

        void addItem(boolean isChecked, Cart cart);

        void removeItem(boolean isChecked, Cart cart);

        void deleteCartItem(boolean isChecked, Cart cart);
    }
}
