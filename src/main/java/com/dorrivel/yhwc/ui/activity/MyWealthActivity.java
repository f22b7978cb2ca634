/*
 * Shows the logged-in user's balances and bank-card bind status, and routes taps to the detail,
 * purchase, recharge, withdrawal and card-binding screens. Each onResume requests the wealth
 * record for userId through MyWealthService. On success, updateWealthUI writes the bind status,
 * the balances and a computed total into the text views, and stores the pay-password flag. The
 * click handler then reads back what those views hold: withdrawal depends on the cash text being
 * non-empty and on the bind-status text, and the purchase screen receives the stored flag.
 */
package com.dorrivel.yhwc.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.bean.Wealth;
import com.dorrivel.yhwc.bean.model.response.user.CreditCard;
import com.dorrivel.yhwc.dataService.MyWealthService;
import com.dorrivel.yhwc.dataService.n.UserService;
import com.dorrivel.yhwc.ui.activity.n.CreditCardBindActivity;
import com.dorrivel.yhwc.ui.activity.n.WithDrawActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import java.math.BigDecimal;

import okhttp3.Call;

public class MyWealthActivity extends BaseActivity {
    private static final String TAG = "MyWealthActivity";
    @BindView(R.id.tv_bind)
    TextView tvBing;
    @BindView(R.id.cash_balance)
    TextView cashBalance;
    @BindView(R.id.m_balance)
    TextView mBalance;
    @BindView(R.id.credit)
    TextView credit;
    @BindView(R.id.wealth_balance)
    TextView wealthBalance;

    private MyWealthService service;
    private String userId;
    private UserService mUserService;
    private CreditCard mCreditCard;
    /**
     * Set only by a successful wealth response and false until then; it is sent to PayActivity
     * under the pw_exist key.
     */
    private boolean pwExist;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_my_wealth;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        // APIConstants.LOGIN_INFO must already be set when this screen opens, because its userId
        // is read directly and reused for every balance request.
        mUserService = RetrofitUtil.get().create(UserService.class);
        userId = APIConstants.LOGIN_INFO.userId;
        service = new MyWealthService();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Clicks on the listed view ids all land here; an id that no case below matches leaves intent
     * null, so nothing starts.
     */
    @OnClick({2131689772, 2131689775, 2131689776, 2131689780, 2131689779, 2131689781})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.wealth_detail://财富详情
                intent = new Intent(MyWealthActivity.this, TradeDetailActivity.class);
                break;
            case R.id.m_buy://购买M券
                intent = new Intent(MyWealthActivity.this, PayActivity.class);
                // PayActivity compares this title with fixed strings to choose its fragment, so
                // the text must match one of them exactly.
                intent.putExtra("title","\u8d2d\u4e70M\u5238");
                intent.putExtra("pw_exist",pwExist);
                break;
            case R.id.cash_recharge://现金充值
                intent = new Intent(MyWealthActivity.this, PayActivity.class);
                intent.putExtra("title","\u73b0\u91d1\u5145\u503c");
                break;
            case R.id.cash_withdraw://现金提现
                //判断银行卡信息状态
                String fpCashString = cashBalance.getText().toString().trim();
                String stringBind = tvBing.getText().toString().trim();
                // An empty cash text means no wealth response has filled the views yet, so a toast
                // is shown and the withdrawal stops.
                if (TextUtils.isEmpty(fpCashString)) {
                    ToastUtil.showShortToast(MyWealthActivity.this, "\u8bf7\u7a0d\u7b49");
                    return;
                }
                // The bind text comes from updateWealthUI. One value opens withdrawal and passes
                // the shown cash text as avail, another shows a toast and opens card binding, and
                // any other status is only echoed in a toast with no screen opened.
                if ("\u5df2\u7ed1\u5b9a".equals(stringBind)) {
                    intent = new Intent(MyWealthActivity.this, WithDrawActivity.class);
                    intent.putExtra("avail", fpCashString);
                } else if ("\u672a\u7ed1\u5b9a".equals(stringBind)) {
                    ToastUtil.showShortToast(MyWealthActivity.this, "\u8bf7\u5148\u7ed1\u5b9a\u94f6\u884c\u5361");
                    intent = new Intent(MyWealthActivity.this,CreditCardBindActivity.class);

                } else {
                    ToastUtil.showShortToast(MyWealthActivity.this, "\u94f6\u884c\u5361" + stringBind);
                }
                break;
            case R.id.rl_bind:
                intent = new Intent(this,CreditCardBindActivity.class);
                break;
        }
        if(intent!=null)
            startActivity(intent);
    }

    private void initWealthBalance() {
        // Network errors are only logged. Error replies are toasted unless their error type is
        // "5", which fails silently, and only non-error replies reach updateWealthUI.
        service.getUserCreditById(userId, new JsonCallBack<Wealth>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onSuccess(String json, ResponseMessage responseMessage, Wealth response, int id) {
                if (responseMessage.getMessageType().equals("error")) {
                    if (!responseMessage.getErrorType().equals("5")) {
                        Toast.makeText(MyWealthActivity.this, responseMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    updateWealthUI(response);
                }
            }
        });
    }

    private void updateWealthUI(Wealth wealth) {
        // The status starts empty, so a null wealth clears the bind text and then returns, leaving
        // the balance views as they were.
        String status = "";
        if(wealth!=null){
            // One specific status value is replaced by the bind text that the click handler treats
            // as bound; every other status is shown unchanged.
            if("\u5ba1\u6838\u901a\u8fc7".equals(wealth.getStatus())){
                status="\u5df2\u7ed1\u5b9a";
            }else
                status=wealth.getStatus();
        }
        tvBing.setText(status);
        if(wealth==null)
            return;
        cashBalance.setText(wealth.getCash());
        mBalance.setText(wealth.getMCredit());
        credit.setText(wealth.getCredit());
        // compute reads back the texts just set on mBalance and credit, so those two setText calls
        // must run first.
        wealthBalance.setText(compute()+" M\u5238");
        pwExist  = wealth.isPayPdExist();
    }
    /**
     * Adds the two shown values exactly with BigDecimal, keeping the larger scale: "10.50" and "2"
     * give "12.50". If either text is not a plain decimal number, new BigDecimal throws
     * NumberFormatException.
     */
    private String compute(){
        BigDecimal v1 = new BigDecimal(mBalance.getText().toString());
        BigDecimal v2 = new BigDecimal(credit.getText().toString());
        return v1.add(v2).toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the balances after the user returns from the pay,
        // withdrawal or binding screens.
        initWealthBalance();
    }
}
