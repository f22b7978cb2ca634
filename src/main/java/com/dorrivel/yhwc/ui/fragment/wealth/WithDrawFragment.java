/*
 * Collects a cash-withdrawal amount, checks it while it is typed and again on confirm, then hands
 * it to WithDrawPwFragment for the payment password. init parses the available balance from the
 * hosting activity's intent into mAvail. initEvent attaches a TextWatcher that trims bad input and
 * toggles the confirm button. onViewClicked routes taps either to clearing the field or to
 * checkSubmit, which compares against mAvail, so init must have run before any confirm tap.
 */
package com.dorrivel.yhwc.ui.fragment.wealth;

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
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.util.FragmentUtils;
import com.dorrivel.yhwc.util.ToastUtil;

import java.math.BigDecimal;

public class WithDrawFragment extends BaseFragment {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_avail)
    TextView tvAvail;

    private BigDecimal mAvail;

    public static WithDrawFragment newInstance() {
        Bundle args = new Bundle();

        WithDrawFragment fragment = new WithDrawFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_with_draw;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A missing extra gives null, which the BigDecimal constructor rejects just like
        // unparsable text; the catch turns both cases into a zero balance.
        String avail = getActivity().getIntent().getStringExtra("avail");
        try {
            mAvail = new BigDecimal(avail);
        } catch (Exception e) {
            mAvail = BigDecimal.ZERO;
        }
        tvAvail.setText(String.valueOf("可用现金 " + mAvail.toString() + "元"));
    }

    @Override
    public void initEvent() {
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etAmount.getText().toString().equals("")) {
                    return;
                }
                String input = etAmount.getText().toString();
                // A lone dot cannot be parsed by the BigDecimal constructor below, so it is
                // cleared instead.
                if (input.equals(".")) {
                    etAmount.setText("");
                    return;
                }

                String text = s.toString();
                int dotIndex = text.indexOf(".");
                if (dotIndex != -1) {
                    int decimals = text.length() - dotIndex - 1;
                    // Keeps at most two decimals by dropping the final character: "12.345" has 3
                    // digits after the dot and becomes "12.34". The delete fires this listener
                    // again on the shortened text.
                    if (decimals > 2) {
                        etAmount.getText().delete(s.length() - 1, s.length());
                        return;
                    }
                }

                BigDecimal decimal = new BigDecimal(input);
                // Caps the amount at 50000.00 the same way, so "500001" becomes "50000"; the
                // length check leaves a single character untouched.
                if (decimal.compareTo(new BigDecimal("50000.00")) > 0 && s.length() > 1) {
                    etAmount.getText().delete(s.length() - 1, s.length());
                    return;
                }

                // Only a nonzero amount makes the button clickable. A cleared field returns early
                // above and keeps whatever button state it had.
                boolean valid = decimal.compareTo(BigDecimal.ZERO) != 0;
                btnConfirm.setClickable(valid);
                btnConfirm.setAlpha(valid ? 1f : 0.5f);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                etAmount.setText("");
                break;
            case R.id.btn_confirm:
                checkSubmit();
                break;
        }
    }

    private void checkSubmit() {
        String amount = etAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtil.showShortToast(getContext(), "请输入要提现的金额");
            return;
        }

        // The rules run in order: first not above mAvail, then at least 10. So "9.99" is refused
        // even with enough balance, while "10" passes.
        BigDecimal decimal = new BigDecimal(amount);
        if (decimal.compareTo(mAvail) > 0) {
            ToastUtil.showShortToast(getContext(), "超出可以提现的金额, 请重新输入");
            return;
        }

        if (decimal.compareTo(BigDecimal.TEN) < 0) {
            ToastUtil.showShortToast(getContext(), "提现金额不能少于" + "10.00元");
            return;
        }

        // decimal.toString() keeps the digits as typed; WithDrawPwFragment pads them to two
        // decimals only for display.
        FragmentUtils.replaceFragmentToActivity(R.id.container, getFragmentManager(), WithDrawPwFragment.newInstance(decimal.toString()), "");
    }
}
