/*
 * Chooses a payment fragment from the "title" extra: one title shows BuyMFragment, another shows
 * CashRechargeFragment, and any other title leaves the container empty. When a payment screen
 * started with request code 10 returns OK, its "pay_result" value decides between the success
 * fragment and a toast. The success text uses the static AMOUNT, which setAmount must update
 * before payment.
 */
package com.dorrivel.yhwc.ui.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.pay.BuyMFragment;
import com.dorrivel.yhwc.ui.fragment.pay.CashRechargeFragment;
import com.dorrivel.yhwc.ui.fragment.pay.ChargeSuccessFragment;
import com.dorrivel.yhwc.util.FragmentUtils;
import com.dorrivel.yhwc.util.ToastUtil;

public class PayActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Static, so the value is shared by every instance and outlives the activity. If setAmount is
     * not called, the last amount set, or "0", appears in the message.
     */
    public static String AMOUNT = "0"; // 充值金额

    @Override
    public int getLayoutRes() {
        return R.layout.activity_pay;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        String title=getIntent().getStringExtra("title");
        toolbarTitle.setText(title);
        // The title extra is required, because equals is called on it directly.
        if(title.equals("购买提货权"))
            FragmentUtils.replaceFragmentToActivity(R.id.container,getSupportFragmentManager(), BuyMFragment.newInstance());
        else if(title.equals("现金充值"))
            FragmentUtils.replaceFragmentToActivity(R.id.container,getSupportFragmentManager(),CashRechargeFragment.newInstance());
    }

    public void goToSuccess(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, ChargeSuccessFragment.newInstance());
        // commitAllowingStateLoss lets the swap run even after the state has been saved, as can
        // happen when it is reached from onActivityResult. The change may be lost if the activity
        // is later restored.
        transaction.commitAllowingStateLoss();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode && 10 == requestCode) {
            if (data==null||data.getExtras()==null)
                return;
            // The comparisons below ignore case. Any value other than success, fail or cancel does
            // nothing.
            String result = data.getExtras().getString("pay_result"); //success/fail/cancel
            if (result.equalsIgnoreCase("success")) {
                // The message is put on this activity's own intent; for example, setAmount("50")
                // gives 你已成功充值50元.
                getIntent().putExtra("pay_message", "你已成功充值" + AMOUNT + "元");
                goToSuccess();
            }else if(result.equalsIgnoreCase("fail")){
                ToastUtil.showShortToast(this, "支付失败!");
            }else if (result.equalsIgnoreCase("cancel")){
                ToastUtil.showShortToast(this, "用户取消了支付");
            }


        }
    }


    public static void setAmount(String paymentAmount) {
        AMOUNT = paymentAmount;
    }
}
