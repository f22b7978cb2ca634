/*
 * Shows one verification menu entry labelled by a string resource id and, on tap, opens the screen
 * that id selects: scanning, manual code entry or the record list. The label id serves both as
 * displayed text and as the switch key for navigation.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.ui.activity.scan.CodeScanActivity;
import com.dorrivel.yhwc.ui.activity.verification.QRCodeVerificationActivity;
import com.dorrivel.yhwc.ui.activity.verification.VerificationRecordActivity;

public class VerificationServiceItem extends BaseRvAdapterItem<Integer> {

  @BindView(R.id.item)
  TextView item;
  @Override
  protected int getLayoutRes() {
    return R.layout.rv_item_verification_service;
  }

  @Override
  public void convert(Integer data, int position) {
    item.setText(data);
    // The listener is reassigned on every bind, so a recycled row always navigates by its current
    // label id.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = null;
        switch (data) {
          case R.string.scan_qrcode_verification:
            intent = new Intent(v.getContext(), CodeScanActivity.class);
            intent.putExtra("scan_type", "all");
            break;

          case R.string.input_qrcode_verification:
            intent = new Intent(v.getContext(), QRCodeVerificationActivity.class);
            break;

          case R.string.check_verification_record:
            intent = new Intent(v.getContext(), VerificationRecordActivity.class);
            break;
        }

        // Ids outside the three cases leave intent null, and the tap does nothing.
        if (intent != null) {
          v.getContext().startActivity(intent);
        }
      }
    });
  }
}
