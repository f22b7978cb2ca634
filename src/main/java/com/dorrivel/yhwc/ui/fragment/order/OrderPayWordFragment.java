/*
 * Bottom-up dialog that collects a payment password for an order. newInstance stores the order
 * number, total and type in the arguments. onCreateView binds the views, brings up the keyboard
 * and fills the labels, and onStart stretches the window to screen width. Each of the three clicks
 * clears the field, hides the keyboard and dismisses the dialog. Only submit hands the typed text
 * to the listener given to setOnSubmitListener, so that listener must be set beforehand.
 */
package com.dorrivel.yhwc.ui.fragment.order;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.ui.activity.account.ForgotPwActivity;

/**
 * @Description: 输入支付密码
 */
public class OrderPayWordFragment extends DialogFragment {

  @BindView(R.id.pay_pw) EditText payPw;
  @BindView(R.id.forgot_pw) TextView forgotPw;
  @BindView(R.id.sn) TextView sn;
  @BindView(R.id.total) TextView total;
  @BindView(R.id.pw) TextView pw;

  @BindView(R.id.pay_order_sn) TextView payOrderSn;
  @BindView(R.id.pay_order_total) TextView payOrderTotal;
  @BindView(R.id.pop_submit) Button popSubmit;
  @BindView(R.id.pop_cancel) ImageView popCancel;

  private OnSubmitListener listener;

  /**
   * All three values must be non-null, since onCreateView calls equals on the number and switches
   * on the type.
   */
  public static OrderPayWordFragment newInstance(String orderSn, String orderTotal, String orderType) {
    Bundle bundle = new Bundle();
    OrderPayWordFragment fragment = new OrderPayWordFragment();
    bundle.putString("order_sn", orderSn);
    bundle.putString("order_total", orderTotal);
    bundle.putString("order_type", orderType);
    fragment.setArguments(bundle);
    return fragment;
  }

  public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
    listener = onSubmitListener;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.order_pop_pay_pw, container, false);
    ButterKnife.bind(this, view);

    // Transparent window background, so only the layout's own shape is visible.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
    // Focuses the password field and asks the window for a visible keyboard, then forces it with
    // toggleSoftInput.
    payPw.requestFocus();
    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    getDialog().getWindow().setWindowAnimations(R.style.DialogFragmentBottomUpAnimation);
    ((InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

    Bundle bundle = getArguments();

    String orderSn = bundle.getString("order_sn");
    String orderTotal = bundle.getString("order_total");
    String orderType = bundle.getString("order_type");

    // An empty order number hides both its label and its value.
    if (orderSn.equals("")) {
      sn.setVisibility(View.GONE);
      payOrderSn.setVisibility(View.GONE);
    } else {
      payOrderSn.setText(orderSn);
    }

    // Type "2" labels the submit button as confirm payment and "6" as confirm receipt; any other
    // type keeps the layout's text.
    switch (orderType) {
      case "2":
        popSubmit.setText("确认支付");
        break;
      case "6":
        popSubmit.setText("确认收货");
        break;
      default:
        break;
    }

    payOrderTotal.setText(orderTotal);

    return view;
  }

  @Override
  public void onStart() {
    super.onStart();

    // The window attributes are set in onStart, where the dialog window exists. The width becomes
    // the full screen width in pixels.
    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    android.view.WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
    params.width = dm.widthPixels;
    getDialog().getWindow().setAttributes(params);
  }

  @TargetApi(Build.VERSION_CODES.M)
  @OnClick({R.id.pop_cancel, R.id.pop_submit, R.id.forgot_pw})
  public void onClick(View view) {
    // Forgot-password opens ForgotPwActivity with type "type_pay"; cancel adds nothing beyond the
    // shared steps after the switch.
    switch (view.getId()) {
      case R.id.forgot_pw:
          Intent intent = new Intent(getContext(), ForgotPwActivity.class);
          intent.putExtra("type","type_pay");
          startActivity(intent);
        break;
      case R.id.pop_cancel:
        break;
      case R.id.pop_submit:
        listener.onSubmit(payPw.getText().toString());
        break;
      default:
        break;
    }
    // Clears the field before dismissing so the typed password does not remain in it.
    payPw.setText("");
    ((InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(payPw.getWindowToken(), 0);
    dismiss();
  }

  /**
   * Receives the raw typed text, which may be empty.
   */
  public interface OnSubmitListener {
    void onSubmit(String pw);

  }
}
