/*
 * Adapts a product item to SectionEntity for a sectioned list. One constructor wraps an item row;
 * the other builds a header row that carries a title string.
 */
package com.dorrivel.yhwc.data.model.shop;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ProductSection extends SectionEntity<EasyShopPersonalProductItem> {
    public ProductSection(EasyShopPersonalProductItem easyShopPersonalProductItem) {
        super(easyShopPersonalProductItem);
    }

    public ProductSection(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
