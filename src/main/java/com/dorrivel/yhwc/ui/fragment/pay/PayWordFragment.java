/*
 * Bottom dialog asking for a payment password: onCreateView inflates and styles the window and
 * brings up the keyboard, onStart stretches it to the screen's width, and onClick handles the
 * three buttons. The host must call setOnSubmitListener before the dialog can be submitted,
 * because submit passes the typed text straight to that listener. Every button tap clears the
 * field, hides the keyboard and dismisses the dialog.
 */
package com.dorrivel.yhwc.ui.fragment.pay;

import android.annotation.TargetApi;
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
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.ui.activity.account.ForgotPwActivity;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PayWordFragment extends DialogFragment {

    /**
     * Receives the typed password on submit; it must be set before the submit button is tapped,
     * since onClick calls it directly.
     */
    private OnSubmitListener listener;
    @BindView(R.id.pay_pw)
    EditText payPw;

    public PayWordFragment() {
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.simple_pop_pay_pw, container, false);
        // Binding here fills payPw, which the focus request below needs.
        ButterKnife.bind(this, v);

        /**
         * 去除dialogfragment的title
         */
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        /**
         * 设置dialogfragment的背景为透明
         */
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        /**
         * 获取焦点
         */

        payPw.requestFocus();
        /**
         * 弹出软键盘
         */
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        );
        /**
         * 设置进入退出动画效果
         */
        getDialog().getWindow().setWindowAnimations(R.style.DialogFragmentBottomUpAnimation);

        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        // Forces the keyboard open on top of the SOFT_INPUT_STATE_VISIBLE window mode set above.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Width is set in onStart because the dialog window exists by then; only the width
        // changes, and the height stays as the layout gives it.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params =
        getDialog().getWindow().getAttributes();  //获取对话框当前的参值

        params.width = metrics.widthPixels;

        getDialog().getWindow().setAttributes(params);
    }


    @TargetApi(Build.VERSION_CODES.M)
    @OnClick({R.id.pop_cancel, R.id.pop_submit, R.id.forgot_pw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pop_cancel:
                break;
            case R.id.pop_submit:
                listener.onSubmit(payPw.getText().toString());
                break;
            case R.id.forgot_pw:
                Intent intent = new Intent(getContext(), ForgotPwActivity.class);
                // Passes type_pay under the type key for ForgotPwActivity to read.
                intent.putExtra("type", "type_pay");
                startActivity(intent);
                break;
        }
        // Runs after every case, so cancel, submit and forgot all clear the field, hide the
        // keyboard and close the dialog.
        payPw.setText("");
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(payPw.getWindowToken(), 0);
        dismiss();
    }

    /**
     * Callback the host implements to receive the entered password text.
     */
    public interface OnSubmitListener {
        void onSubmit(String value);
    }
}
