/*
 * Shows one of the user's requirements: its title, offer count, publish time and an optional
 * status badge. ViewSetColorUtil picks the badge background and text color from ispublish and
 * isPutaway. Tapping the row opens RequirementDetailActivity with the requirement id. bindViews
 * stores the root view, which handleData uses both for the listener and for the context passed to
 * the color lookup.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.bean.MyRequqirment;
import com.dorrivel.yhwc.ui.activity.RequirementDetailActivity;
import com.dorrivel.yhwc.util.ViewSetColorUtil;

public class MyRequirementItem implements AdapterItem<MyRequqirment.ListdateBean> {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.offers)
    TextView offers;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.pubilsh)
    TextView pubilsh;
    @BindString(R.string.format_offer_count)
    String offerCount;
    private View view;

    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_my_requirement;
    }

    @Override
    public void bindViews(View root) {
        view = root;
    }

    @Override
    public void handleData(final MyRequqirment.ListdateBean listdateBean, int position) {
        title.setText(listdateBean.title);
        if (listdateBean.status != null) {
            // The badge is set visible explicitly because a recycled row may have been hidden for
            // an earlier bean that had no status.
            status.setVisibility(View.VISIBLE);
            status.setBackgroundResource(ViewSetColorUtil.getBackgroundResByRequirementStatus(listdateBean.status.ispublish, listdateBean.status.isPutaway));
            status.setTextColor(ViewSetColorUtil.getTextColorByRequirementStatus(view.getContext(), listdateBean.status.ispublish, listdateBean.status.isPutaway));
            status.setText(listdateBean.status.name);
        } else {
            // GONE rather than INVISIBLE, so the hidden badge takes up no space.
            status.setVisibility(View.GONE);
        }
        pubilsh.setText("发布时间 " + listdateBean.createAt);
        offers.setText(String.format(offerCount, listdateBean.total));
        // The listener is replaced on each bind, so a click always uses the bean bound last.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), RequirementDetailActivity.class);
                // id is parsed when the row is tapped, not when it is bound, so a non-numeric id
                // throws NumberFormatException only then.
                intent.putExtra("requirement_id", Integer.parseInt(listdateBean.id));
                intent.putExtra("activity_type", 1);
                view.getContext().startActivity(intent);
            }
        });
    }
}
