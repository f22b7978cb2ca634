package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * A cart row, both as the server sends it and as a guest's local row (table CART through
 * gen.CartDao). id is the server's cart id and stays empty for rows known only locally; localId
 * is the local table's key.
 */
@Entity
public class Cart {

    @Id(autoincrement = true)
    public Long localId;
    @SerializedName("id")
    public String id;
    @SerializedName("product_id")
    public String productId;
    @SerializedName("sku_id")
    public String skuId;
    @SerializedName("price")
    public String price;
    @SerializedName("freight")
    public String freight;
    @SerializedName("quantity")
    public String quantity;
    @SerializedName("corporation_id")
    public String corporationId;
    @SerializedName("corporation_name")
    public String corporationName;
    @SerializedName("product_name")
    public String productName;
    @SerializedName("img_goods")
    public String imgGoods;
    /**
     * "1" when the shop ships free once an order reaches autoFreightFee.
     */
    @SerializedName("corporation_auto_freight")
    public String corporationAutoFreight;
    @SerializedName("auto_freight_fee")
    public String autoFreightFee;
    /**
     * sku_item maps to this list; it is null when the key is absent. Stored as JSON text.
     */
    @SerializedName("sku_item")
    @Convert(converter = SkuItemsConverter.class, columnType = String.class)
    public List<SkuItem> skuItems;

    /**
     * Stores skuItems as a JSON array; null stays null.
     */
    public static class SkuItemsConverter implements PropertyConverter<List<SkuItem>, String> {

        private static final Gson GSON = new Gson();

        @Override
        public List<SkuItem> convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null
                    : GSON.<List<SkuItem>>fromJson(databaseValue, new TypeToken<List<SkuItem>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<SkuItem> entityProperty) {
            return entityProperty == null ? null : GSON.toJson(entityProperty);
        }
    }
}
