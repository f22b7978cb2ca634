/*
 * Binds a verification record row with order number, total price and verification time, and makes
 * the whole row open order details for that order.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.verify.VerifyLog;
import com.dorrivel.yhwc.ui.activity.order.OrderDetailActivity;

public class VerifyLogItem extends BaseRvAdapterItem<VerifyLog> {

  @BindView(R.id.order_num)
  TextView orderNum;
  @BindView(R.id.price)
  TextView price;
  @BindView(R.id.time)
  TextView time;
  @Override
  protected int getLayoutRes() {
    return R.layout.rv_item_verification_record;
  }

  @Override
  public void convert(VerifyLog data, int position) {
    orderNum.setText(data.orderSn);
    price.setText(data.totalPrice);
    time.setText(data.verifyTime);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The detail screen receives the order number under "verify_num" and a true "he_xiao"
        // flag. The listener is replaced on each bind, so it uses the current record.
        Intent intent =new Intent(v.getContext(), OrderDetailActivity.class);
        intent.putExtra("verify_num",data.orderSn);
        intent.putExtra("he_xiao", true);
        v.getContext().startActivity(intent);
      }
    });
  }
}
