/*
 * Lets the user enter a cash amount to withdraw and hands a checked amount to the host activity.
 * init reads the available balance from the host's intent. The text watcher set up in initEvent
 * trims input to at most two decimals and at most 50000.00, and enables or disables the confirm
 * button. confirm checks the amount against the balance and a 10.00 minimum before calling
 * WithDrawActivity.inputPwdFragment.
 */
package com.dorrivel.yhwc.ui.fragment.n.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseFragment;
import com.dorrivel.yhwc.ui.activity.n.WithDrawActivity;
import com.dorrivel.yhwc.util.ToastUtil;

import java.math.BigDecimal;

public class WithDrawFragment extends BaseFragment {

    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_avail)
    TextView tvAvail;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Available balance parsed in init, which confirm compares each amount against; it is zero
     * when the extra is missing or not a number.
     */
    private BigDecimal mAvail;

    public static WithDrawFragment newInstance() {
        Bundle bundle = new Bundle();
        WithDrawFragment fragment = new WithDrawFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_withdraw;
    }

    @Override
    protected void init() {
        // The balance comes from the host activity's intent extra "avail", not from this
        // fragment's arguments, which newInstance leaves empty.
        String availString = mActivity.getIntent().getStringExtra("avail");
        try {
            mAvail = new BigDecimal(availString);
        } catch (Exception e) {
            mAvail = BigDecimal.ZERO;
        }
        tvAvail.setText("可用现金 " + mAvail.toString() + "元");
    }

    @Override
    protected void initEvent() {
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!etAmount.getText().toString().equals("")) {
                    String money = etAmount.getText().toString();
                    // A lone dot is cleared; clearing the text fires this callback again with an
                    // empty field, which does nothing.
                    if (money.equals(".")) {
                        etAmount.setText("");
                    } else {
                        String temp = s.toString();
                        //找到小数点
                        int posDot = temp.indexOf(".");
                        // More than two digits after the dot: for "12.345", posDot is 2 and 6 - 2
                        // - 1 = 3, so the last character is removed, leaving "12.34". The deletion
                        // re-enters this callback with the shortened text.
                        if (posDot != -1 && temp.length() - posDot - 1 > 2) {
                            //删除多余输入的字（不会显示出来）
                            etAmount.getText().delete(s.length() - 1, s.length());
                        } else {
                            BigDecimal num = new BigDecimal(money);
                            BigDecimal max = new BigDecimal("50000.00");
                            // compareTo returns 1 when num is larger: typing "500001" exceeds
                            // 50000.00, so the final character is dropped, giving "50000". The
                            // length check never deletes a single remaining character.
                            if (num.compareTo(max) == 1 && s.length() > 1) {
                                etAmount.getText().delete(s.length() - 1, s.length());
                            } else {
                                // A zero value such as "0" or "0.00" leaves the button unclickable
                                // at half opacity; any nonzero value makes it clickable at full
                                // opacity.
                                boolean isClickable = !(num.compareTo(BigDecimal.ZERO) == 0);
                                btnConfirm.setClickable(isClickable);
                                btnConfirm.setAlpha(isClickable ? 1 : 0.5f);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.iv_cancel)
    public void cancel(View view) {
        // Clearing the text re-runs onTextChanged, which ignores an empty field.
        etAmount.setText("");
    }

    @OnClick(R.id.btn_confirm)
    public void confirm(View view) {
        String s = etAmount.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtil.showShortToast(mActivity, "请输入要提现的金额");
        } else {
            // Checks run in this order. With a balance of 25, "30" is reported as over the
            // balance, "9.99" as below the 10.00 minimum, and "10" passes. The cast requires the
            // host activity to be a WithDrawActivity.
            BigDecimal withdrawAmount = new BigDecimal(s);
            if (withdrawAmount.compareTo(mAvail) == 1) {
                ToastUtil.showShortToast(mActivity, "超出可以提现的金额, 请重新输入");
            } else if (withdrawAmount.compareTo(BigDecimal.TEN) == -1) {
                ToastUtil.showShortToast(mActivity, "提现金额不能少于10.00元");
            } else {
                ((WithDrawActivity) mActivity).inputPwdFragment(withdrawAmount.toString());
            }
        }
    }
}
