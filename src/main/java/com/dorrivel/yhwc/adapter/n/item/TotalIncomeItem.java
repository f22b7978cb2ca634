/*
 * Fills one list row with a person's income breakdown: display name, relationship level, and three
 * income amounts set exactly as the model supplies them.
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseRvAdapterItem;
import com.dorrivel.yhwc.bean.model.response.mutual.TotalIncome;
import com.dorrivel.yhwc.util.StringUtils;

public class TotalIncomeItem extends BaseRvAdapterItem<TotalIncome> {

    @BindView(R.id.tv_vip)
    TextView tvVip;

    @BindView(R.id.tv_relationship)
    TextView tvRelationship;

    @BindView(R.id.tv_income_m)
    TextView tvIncomeM;

    @BindView(R.id.tv_income_cash)
    TextView tvIncomeCash;

    @BindView(R.id.tv_income_all)
    TextView tvIncomeAll;
    
    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_total_income;
    }

    @Override
    public void convert(TotalIncome totalIncome, int position) {
        // The name falls back from WeChat nickname to nick name to plain name, as in the other row
        // items. An all-digit value is passed through getEllipsesPhone.
        String str;
        if (!TextUtils.isEmpty(totalIncome.getWechat_nickname())) {
            str = totalIncome.getWechat_nickname();
        } else if (!TextUtils.isEmpty(totalIncome.getNick_name())) {
            str = totalIncome.getNick_name();
        } else {
            str = totalIncome.getName();
        }
        if (StringUtils.isNumeric(str)) {
            str = StringUtils.getEllipsesPhone(str);
        }
        tvVip.setText(str);
        // The level gets a unit suffix, so a level of 2 shows as "2级".
        tvRelationship.setText(totalIncome.getLevel() + "级");
        // The amounts get no formatting here; whatever text the model holds is shown.
        tvIncomeM.setText(totalIncome.getM_price());
        tvIncomeCash.setText(totalIncome.getCash());
        tvIncomeAll.setText(totalIncome.getTotal());
    }
}
