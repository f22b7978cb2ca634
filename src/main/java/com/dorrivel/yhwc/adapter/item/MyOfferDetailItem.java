/*
 * Binds one offer-detail row. It turns a MyOfferDetail into seven text values in descs and shows
 * them in a nested RecyclerView, where each row pairs an entry of the offer_titles array with the
 * value at the same index. The view binding sets offerList and titles before handleData runs. The
 * nested adapter is reused after it is created, and each OfferTitleItem it makes holds this same
 * descs list, so refilling the list in place is enough for a refresh.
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
import com.dorrivel.yhwc.bean.MyOfferDetail;
import com.dorrivel.yhwc.util.ShowTaxFreightUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description： 我的报价详情Item
 */
public class MyOfferDetailItem implements AdapterItem<MyOfferDetail> {

    @BindView(R.id.offer_list)
    RecyclerView offerList;
    @BindArray(R.array.offer_titles)
    TypedArray titles;
    private CommonRcvAdapter<Integer> adapter;
    /**
     * This list is final and only ever cleared, never replaced, because the OfferTitleItem rows
     * keep a reference to this same instance.
     */
    private final List<String> descs = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_offer;
    }

    @Override
    public void bindViews(View root) {

    }

    /**
     * Builds the nested list of title and value rows on the first call only; later calls refill the
     * values and refresh the adapter already set on offerList.
     */
    @Override
    public void handleData(MyOfferDetail myOfferDetail, int position) {
        descs.clear();
        descs.add(myOfferDetail.corporation + " " + myOfferDetail.realName);
        descs.add(myOfferDetail.contactuser);
        descs.add(myOfferDetail.email);
        // Example: offer 100 and unit 件 give "100M券/件".
        descs.add(myOfferDetail.offer + "M券/" + myOfferDetail.unit);
        descs.add(myOfferDetail.days + "天");
        descs.add(myOfferDetail.remark);
        // taxFreight must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException on null or on other text.
        descs.add(ShowTaxFreightUtil.showTaxFreight(Integer.parseInt(myOfferDetail.taxFreight)));
        if (adapter == null) {
            List<Integer> integers = new ArrayList<>();
            for (int i = 0; i < titles.length(); i++) {
                // getResourceId returns 0 for an entry that is not a resource reference.
                integers.add(titles.getResourceId(i, 0));
            }
            adapter = new CommonRcvAdapter<Integer>(integers) {
                @NonNull
                @Override
                public AdapterItem createItem(Object type) {
                    // The type argument is ignored, so every row is an OfferTitleItem that reads
                    // the shared descs by position.
                    return new OfferTitleItem(descs);
                }
            };
            offerList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }
}
