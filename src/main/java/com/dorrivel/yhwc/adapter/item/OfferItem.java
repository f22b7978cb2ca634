/*
 * Binds one received offer as a nested list of labelled values. It uses the same layout and title
 * rows as MyOfferDetailItem, but reads from an OfferList bean and takes the unit from the
 * constructor instead of the bean. handleData fills the shared descs list, creates the nested
 * CommonRcvAdapter when none exists yet and otherwise only notifies it. Every OfferTitleItem row
 * reads from this one descs list by position.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.adapter.base.CommonRcvAdapter;
import com.dorrivel.yhwc.bean.OfferList;
import com.dorrivel.yhwc.util.ShowTaxFreightUtil;

import java.util.ArrayList;
import java.util.List;

public class OfferItem implements AdapterItem<OfferList.ListDateBean> {

    @BindView(R.id.offer_list)
    RecyclerView offerList;
    @BindArray(R.array.offer_titles)
    TypedArray titles;
    private CommonRcvAdapter<Integer> adapter;
    private final List<String> descs = new ArrayList<>();
    /**
     * Appended after the slash in the offer value. Example: offer 50 and unit 吨 give "50M券/吨".
     */
    private String unit;

    public OfferItem(String unit) {
        this.unit = unit;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_offer;
    }

    @Override
    public void bindViews(View root) {

    }

    @Override
    public void handleData(OfferList.ListDateBean listDateBean, int position) {
        // The adapter is built once per item, and the descs order must follow offer_titles.
        descs.clear();
        // corporation must be non-null. Its corporationName is joined to contactuser with a space.
        descs.add(listDateBean.corporation.corporationName + " " + listDateBean.contactuser);
        descs.add(listDateBean.mobile);
        descs.add(listDateBean.email);
        descs.add(listDateBean.offer + "M券" + "/" + unit);
        descs.add(listDateBean.days + "天");
        descs.add(listDateBean.remark);
        // A null taxFreight is passed as 0. Any other value must parse as a decimal integer.
        descs.add(ShowTaxFreightUtil.showTaxFreight(listDateBean.taxFreight != null ? Integer.parseInt(listDateBean.taxFreight) : 0));
        if (adapter == null) {
            List<Integer> integers = new ArrayList<>();
            for (int i = 0; i < titles.length(); i++) {
                integers.add(titles.getResourceId(i, 0));
            }
            adapter = new CommonRcvAdapter<Integer>(integers) {
                @NonNull
                @Override
                public AdapterItem createItem(Object type) {
                    // The type argument is ignored, so every row is an OfferTitleItem that shares
                    // descs.
                    return new OfferTitleItem(descs);
                }
            };
            offerList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
