/*
 * Renders one product in a shop's own product list and reports management actions. convert loads
 * the thumbnail, creation time, name and stock, and labels the toggle button from isOnSale. It
 * shows the edit button only when saleNum is "0", and picks a retail-only or
 * retail-plus-commission price layout. A row tap opens DetailActivity with the numeric product id.
 * Button clicks go through onViewClicked, which re-reads the product from the adapter at the
 * current position and calls the OnOperationClickListener.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.shop.EasyShopMyProductInfo;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.ToastUtil;

/**
 * 店铺商品列表Item
 */
public class ShopProductItem extends BaseRvAdapterItem<EasyShopMyProductInfo> {
    @BindView(R.id.creation_time)
    TextView creationTime;
    @BindView(R.id.product_img)
    ImageView productImg;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.inventory)
    TextView inventory;
    @BindView(R.id.top_and_bottom)
    Button topAndBottom;

    @BindView(R.id.delete_goods)
    Button deleteGoods;
    @BindView(R.id.reference_price)
    TextView referencePrice;
    @BindView(R.id.edit_product)
    TextView editProduct;
    @BindString(R.string.create_time)
    String createTime;
    @BindString(R.string.inventory_text)
    String inventoryText;

    /**
     * The listener receives the toggle and delete actions along with their product state, and the
     * edit requests.
     */
    private ShopProductItem.OnOperationClickListener listener;

    /**
     * In onOperationClick, type is the clicked view id and flag is the product's current isOnSale
     * value. In onEditProduct, isSku is true when isSku equals "1".
     */
    public interface OnOperationClickListener {
        void onOperationClick(int position, int type, String productId, String flag);

        void onEditProduct(String productId, boolean isSku);
    }

    public ShopProductItem(ShopProductItem.OnOperationClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_shop_product;
    }

    @Override
    public void convert(final EasyShopMyProductInfo productInfo, int position) {
        GlideApp.with(getContext())
                .asDrawable()
                .placeholder(R.mipmap.default_img_small)
                .error(R.mipmap.default_img_small)
                .centerCrop()
                .load(APIConstants.getImageUrl(productInfo.imgUrl))
                .into(productImg);
        creationTime.setText(String.format(createTime, StringUtils.isEmpty(productInfo.createdAt) ? "" : productInfo.createdAt));
        productName.setText(productInfo.name);
        inventory.setText(String.format(inventoryText, StringUtils.isEmpty(productInfo.stock) ? "" : productInfo.stock));
        // isOnSale "1" makes the button offer taking the product off sale; any other value offers
        // putting it on sale.
        topAndBottom.setText("1".equals(productInfo.isOnSale) ? "下架" : "上架");
        // 未售出的商品才可编辑
        editProduct.setVisibility("0".equals(productInfo.saleNum) ? View.VISIBLE : View.GONE);
        // The commission is shown only when tribePrice parses as a float above zero. For example,
        // "12.5" shows it, while "0" or "abc" hides it. A parse error is caught and logged.
        boolean isShowTribePrice = false;
        if (!TextUtils.isEmpty(productInfo.tribePrice)) {
            try {
                isShowTribePrice = Float.valueOf(productInfo.tribePrice) > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        referencePrice.setVisibility(isShowTribePrice ? View.VISIBLE : View.GONE);
        String rsPrice = "零售价：" + productInfo.vipPrice;
        String td_price = "佣金：" + productInfo.tribePrice;
        // With a commission, referencePrice shows the retail price and price shows the commission.
        // Without one, price shows the retail price and referencePrice is hidden.
        if (isShowTribePrice) {
            referencePrice.setText(rsPrice);
            SpannableString spannableString = new SpannableString(td_price);
            // The span starts at index 3 to skip the three-character prefix, so only the amount is
            // red. For example, "佣金：8" colors only "8".
            spannableString.setSpan(new ForegroundColorSpan(
                    Color.parseColor("#FA564A")), 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            price.setText(spannableString);
        } else {
            price.setText(rsPrice);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                try {
                    intent = new Intent(getContext(), DetailActivity.class);
                    // A non-numeric id makes Integer.valueOf throw. The catch logs it and no
                    // screen opens.
                    intent.putExtra("product_id", Integer.valueOf(productInfo.id));
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.top_and_bottom, R.id.delete_goods, R.id.edit_product})
    public void onViewClicked(View view) {
        int resId = view.getId();
        // The product is fetched from the adapter at the current layout position rather than taken
        // from convert's parameter.
        EasyShopMyProductInfo productInfo = adapter.getItem(holder.getLayoutPosition());
        if (resId == R.id.top_and_bottom) {
            listener.onOperationClick(holder.getLayoutPosition(), resId, productInfo.id, productInfo.isOnSale);
        } else if (resId == R.id.delete_goods) {
            // A product still on sale ("1") cannot be deleted. The user gets a toast and the
            // listener is not called.
            if ("1".equals(productInfo.isOnSale)) {
                ToastUtil.showShortToast(view.getContext(), "商品还没下架，请下架再删除");
            } else {
                listener.onOperationClick(holder.getLayoutPosition(), resId, productInfo.id, productInfo.isOnSale);
            }
        } else if (resId == R.id.edit_product) {
            //前往编辑页面还是sku编辑页面
            listener.onEditProduct(productInfo.id, "1".equals(productInfo.isSku));
        }
    }

}
