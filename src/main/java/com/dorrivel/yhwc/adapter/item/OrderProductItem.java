/*
 * Fills one order-product row from a Cart entry: thumbnail, name, quantity, formatted price and a
 * one-line SKU summary. convert sets every view on each call, both SKU cases included. This
 * matters because RecyclerView reuses the same item for different rows, and no old text should
 * survive a rebind.
 */
package com.dorrivel.yhwc.adapter.item;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.user.Cart;
import com.dorrivel.yhwc.data.model.response.user.SkuItem;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.TextStyleUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/***************************************************************************************************
 * 订单商品Item
 * PackageName : com.dorrivel.yhwc.adapter.item
 **************************************************************************************************/
public class OrderProductItem extends BaseRvAdapterItem<Cart> {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.proudct_count)
    TextView proudctCount;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.sku_area)
    TextView skuArea;


    @Override
    public void convert(Cart data, int position) {
        // The imgGoods path becomes a full URL first; on a load failure Glide shows the default
        // list image and scales the result with fitCenter.
        String imageUrl = APIConstants.getImageUrl(data.imgGoods);
        GlideApp.with(image.getContext())
                .load(imageUrl)
                .error(R.mipmap.default_img_list)
                .fitCenter()
                .into(image);
        productName.setText(data.productName);
        // The concatenation runs first, so String.valueOf only hands back the finished string. For
        // example, quantity "3" shows as "x3".
        proudctCount.setText(String.valueOf("x" + data.quantity));
        // The pattern groups thousands and always gives two decimals. For example, "1234.5"
        // becomes "1,234.50" and "0.5" becomes "0.50".
        DecimalFormat df = new DecimalFormat("###,##0.00");
        // BigDecimal parses the price text exactly, with no double in between, before it is
        // rounded to two places. A non-numeric price throws NumberFormatException.
        BigDecimal decimal = new BigDecimal(data.price);
        price.setText(TextStyleUtil.setPriceStyle(price.getContext(), df.format(decimal)));
        // Each SKU renders as "attrValue:skuName" plus two spaces, e.g. "Color:Red  Size:L  ".
        // With null skuItems the view's text is cleared.
        if (data.skuItems != null) {
            StringBuffer sksTextBuffer = new StringBuffer();
            for (int i = 0; i < data.skuItems.size(); i++) {
                SkuItem skuItem = data.skuItems.get(i);
                sksTextBuffer.append(skuItem.attrValue)
                        .append(":")
                        .append(skuItem.skuName)
                        .append("  ");
            }
            skuArea.setText(sksTextBuffer.toString());
        } else {
            skuArea.setText("");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_order_product;
    }
}
