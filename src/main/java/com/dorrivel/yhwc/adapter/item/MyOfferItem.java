/*
 * Shows one of the user's offers as a row with its title, offer count and quote time. Tapping
 * anywhere on the row opens RequirementDetailActivity for that offer. bindViews stores the row
 * root, which handleData needs for the click listener, so bindViews must run first.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.bean.MyOffer;
import com.dorrivel.yhwc.ui.activity.RequirementDetailActivity;

public class MyOfferItem implements AdapterItem<MyOffer.ListDateBean> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.offers)
    TextView offers;
    @BindView(R.id.pubilsh)
    TextView pubilsh;
    @BindString(R.string.format_offer_count)
    String offerCount;
    private View view;

    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_my_offer;
    }

    @Override
    public void bindViews(View root) {
        view = root;
    }

    @Override
    public void handleData(final MyOffer.ListDateBean listDateBean, int position) {
        title.setText(listDateBean.title);
        // format_offer_count is applied with total as its only argument.
        offers.setText(String.format(offerCount, listDateBean.total));
        pubilsh.setText("报价时间 " + listDateBean.createAt);
        // Each bind replaces the listener, so a recycled row opens the bean it was last bound to.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), RequirementDetailActivity.class);
                // Both ids are parsed when the row is tapped, so a non-numeric id throws
                // NumberFormatException at that point. activity_type is 2 here, while
                // MyRequirementItem sends 1 and no offer_id.
                intent.putExtra("requirement_id", Integer.parseInt(listDateBean.requirementId));
                intent.putExtra("offer_id", Integer.parseInt(listDateBean.barterId));
                intent.putExtra("activity_type", 2);
                view.getContext().startActivity(intent);
            }
        });
    }
}
