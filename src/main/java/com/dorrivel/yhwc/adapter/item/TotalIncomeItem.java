/*
 * Fills one income row: a display name, a level label and three amounts taken as strings from
 * TotalIncome. The name is the first non-empty of the WeChat nickname, the nickname and the name,
 * and a purely numeric name is masked as a phone number.
 */
package com.dorrivel.yhwc.adapter.item;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.mutual.TotalIncome;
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
    public void convert(TotalIncome totalIncome, int position) {

        String nickName = "";

        // If both nicknames are empty, name is used even if it too is empty.
        if (!TextUtils.isEmpty(totalIncome.getWechat_nickname())) {
            nickName = totalIncome.getWechat_nickname();
        } else if (!TextUtils.isEmpty(totalIncome.getNick_name())) {
            nickName = totalIncome.getNick_name();
        } else {
            nickName = totalIncome.getName();
        }

        // 纯数字昵称按手机号打码显示
        nickName = StringUtils.isNumeric(nickName) ? StringUtils.getEllipsesPhone(nickName) : nickName;


        tvVip.setText(nickName);
        // The level is shown followed by "级"; for example, level 2 becomes "2级".
        tvRelationship.setText(totalIncome.getLevel() + "" + "级");
        // The three amounts are set as given, with no formatting.
        tvIncomeM.setText(totalIncome.getM_price());
        tvIncomeCash.setText(totalIncome.getCash());
        tvIncomeAll.setText(totalIncome.getTotal());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_total_income;
    }
}
