/*
 * Renders one row of a requirement detail screen. Each row's data is a string resource id that
 * serves both as the row title and as the key choosing which field of the shared RequirementDetail
 * goes in the row. The tag row fills its tag views only once layout has happened, through a
 * one-shot global layout listener; the other rows put their text into the description view.
 */
package com.dorrivel.yhwc.adapter.item;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.bean.RequirementDetail;
import com.dorrivel.yhwc.ui.view.TagViewUtil;
import com.dorrivel.yhwc.util.ShowTaxFreightUtil;

import java.util.ArrayList;
import java.util.List;

public class RequirementDetailItem implements AdapterItem<Integer>{

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.tag_area)
    LinearLayout tagArea;

    private View view;
    /**
     * One detail object is shared by every row; each row reads only the fields its resource id
     * selects.
     */
    private RequirementDetail mDetail;

    public RequirementDetailItem(RequirementDetail detail){
        mDetail = detail;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_requirement_detail;
    }

    @Override
    public void bindViews(View root) {
        view = root;
    }

    @Override
    public void handleData(Integer integer, int position) {
        // setText(int) treats the value as a string resource id, so each row's data must be a
        // valid string resource.
        title.setText(integer);
        // Resource ids not listed here show only the title; the description view is only ever made
        // visible, never hidden.
        switch (integer){
            case R.string.require_tag:
                tagArea.setVisibility(View.VISIBLE);
                // The tag views are built in the first global layout pass after this call, from
                // the names of mDetail.cate in list order.
                tagArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        List<String> tags = new ArrayList<>();
                        for (int i = 0; i < mDetail.cate.size(); i++) {
                            tags.add(mDetail.cate.get(i).name);
                        }
                        TagViewUtil.initTagView(null, view.getContext(), null, tagArea, tags, false);
                        // removeOnGlobalLayoutListener exists only from API 16; below that the
                        // listener stays registered and runs again on later layout passes.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            tagArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });

                break;
            case R.string.require_date:
                desc.setVisibility(View.VISIBLE);
                desc.setText(mDetail.receiptdate);
                break;
            case R.string.require_place:
                desc.setVisibility(View.VISIBLE);
                // The region names and the street address are joined with no separators.
                desc.setText(mDetail.province.regionName + mDetail.city.regionName + mDetail.district.regionName + mDetail.shippingaddress);
                break;
            case R.string.require_count:
                desc.setVisibility(View.VISIBLE);
                desc.setText(mDetail.pCount + mDetail.unit);
                break;
            case R.string.require_price:
                desc.setVisibility(View.VISIBLE);
                // For example, a price of "12" with unit "kg" is shown as "12 M券/kg".
                desc.setText(mDetail.mPrice + " M券/" + mDetail.unit);
                break;
            case R.string.require_demand:
                desc.setVisibility(View.VISIBLE);
                // taxFreight must be a decimal integer string; Integer.parseInt throws
                // NumberFormatException otherwise.
                desc.setText(ShowTaxFreightUtil.showTaxFreight(Integer.parseInt(mDetail.taxFreight)));
                break;
            default:break;
        }

    }

}
