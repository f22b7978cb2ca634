/*
 * Binds one requirement row: its title, an offer count filled into a format string, and the time
 * left until its deadline. Tapping the row or the offer button calls the same check, which opens
 * the requirement detail screen unless the deadline was already past when the row was last bound.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.bean.Requirement;
import com.dorrivel.yhwc.ui.activity.RequirementDetailActivity;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.TimeUtils;

import java.text.SimpleDateFormat;

public class RequirementItem implements AdapterItem<Requirement.ListdateBean> {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.effect_date)
    TextView effectDate;
    /**
     * Resource format string that handleData fills with the requirement's total.
     */
    @BindString(R.string.format_offer_count)
    String offCount;
    @BindView(R.id.offer)
    TextView offer;

    private View view;
    /**
     * The bound requirement, kept so goToDetail can pass its id.
     */
    private Requirement.ListdateBean mBean;
    /**
     * Milliseconds left until the deadline. When effectdate is empty it is 0.
     */
    private long diff;

    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_requirement;
    }

    @Override
    public void bindViews(View root) {
        view = root;
    }

    @Override
    public void handleData(Requirement.ListdateBean data, int position) {

        mBean = data;
        name.setText(data.title);
        count.setText(String.format(offCount, Integer.valueOf(data.total)));
        // 计算截止时间与当前时间的差值
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (!StringUtils.isEmpty(data.effectdate)) {
            long effectMillis = TimeUtils.string2Milliseconds(data.effectdate, simpleDateFormat);
            diff = effectMillis - TimeUtils.getCurTimeMills();
            // A deadline already past shows zeroes, but diff keeps its negative value, which
            // goToDetail uses to block the detail screen.
            if (diff > 0) {
                effectDate.setText(TimeUtils.getStringCountDown(diff));
            }else {
                effectDate.setText("剩余时间 0天0时0分0秒");
            }
        } else {
            diff = 0;
            effectDate.setText("");
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToDetail();
            }
        });
    }

    /**
     * ButterKnife attaches this handler to the offer button, giving it the same result as a tap on
     * the row.
     */
    @OnClick(R.id.offer)
    public void onClick(){
        goToDetail();
    }

    private void goToDetail() {
        // diff comes from the last handleData call; an empty deadline leaves it at 0, which still
        // opens the detail screen.
        if (diff < 0){
            Toast.makeText(view.getContext(), "报价已截止！", Toast.LENGTH_SHORT).show();
        }else {
            Intent intent = new Intent(view.getContext(), RequirementDetailActivity.class);
            intent.putExtra("requirement_id", mBean.id);
            intent.putExtra("activity_type", 0);
            view.getContext().startActivity(intent);
        }
    }
}
