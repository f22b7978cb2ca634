/*
 * Shows one line of an order being submitted: product name, image, count, price and SKU text. The
 * constructor receives a string resource id as the order type, and convert switches on it. A
 * general order loads the goods thumbnail and shows the count. A face order hides the count and
 * shows a fixed local image instead.
 */
package com.dorrivel.yhwc.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.user.SkuItem;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.TextStyleUtil;

import java.text.DecimalFormat;

/***************************************************************************************************
 * 订单提交Item
 * PackageName : com.dorrivel.yhwc.adapter.item
 **************************************************************************************************/
public class PayOrderItem extends BaseRvAdapterItem<com.dorrivel.yhwc.data.model.response.order.OrderItem> {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.product_count)
    TextView productCount;
    @BindView(R.id.price)
    TextView price;

    @BindView(R.id.sku_area)
    TextView skuArea;
    /**
     * Expected to be R.string.general_order or R.string.face_order. Any other value skips both
     * branches of the switch, so the image and count are left as the view already had them.
     */
    private int orderType;

    public PayOrderItem(int orderType) {
        this.orderType = orderType;
    }

    @Override
    public void convert(com.dorrivel.yhwc.data.model.response.order.OrderItem data, int position) {
        productName.setText(data.productName);
        // Both strings are parsed before the switch, so a missing or non-numeric quantity or price
        // throws even for face orders, which do not show the count.
        int quantity = Integer.parseInt(data.quantity);
        double productPrice = Double.parseDouble(data.price);
        switch (orderType) {
            case R.string.general_order:
                String imageUrl = APIConstants.getImageUrl(data.goodsThumb);
                GlideApp.with(image.getContext())
                        .load(imageUrl)
                        .error(R.mipmap.default_img_list)
                        .into(image);
                productCount.setText(String.valueOf("x" + quantity));
                break;
            case R.string.face_order:
                // GONE removes the count view from the layout for this order type. The image comes
                // from a bundled mipmap resource instead of a URL.
                productCount.setVisibility(View.GONE);
                Glide.with(image.getContext())
                        .load(Integer.valueOf(R.mipmap.mdm))
                        .into(image);
                break;
        }
        DecimalFormat df = new DecimalFormat("###,##0.00");
        // Formatted from the parsed double with grouping and two decimals. For example, 12.5
        // becomes "12.50".
        price.setText(TextStyleUtil.setPriceStyle(price.getContext(), df.format(productPrice)));
        // Each SKU adds "attrValue:skuName" and two spaces. When skuItem is null, the view's text
        // is not touched.
        if (data.skuItem != null) {
            StringBuffer sksTextBuffer = new StringBuffer();
            for (int i = 0; i < data.skuItem.size(); i++) {
                SkuItem skuItem = data.skuItem.get(i);
                sksTextBuffer
                        .append(skuItem.attrValue)
                        .append(":")
                        .append(skuItem.skuName)
                        .append("  ");
            }
            skuArea.setText(sksTextBuffer.toString());
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_pay_order;
    }
}
