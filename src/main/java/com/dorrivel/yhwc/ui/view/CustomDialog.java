/*
 * A centred dialog with a message, a confirm button and a cancel button, reporting taps to a
 * ClickListenerInterface set through setClicklistener. The two message constructors load
 * custom_dialog, and the second one also shows or hides the cancel button. The context-only
 * constructor loads dialog_progress and wires no buttons. Every constructor blocks dismissal by
 * touching outside the dialog.
 */
package com.dorrivel.yhwc.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dorrivel.yhwc.R;

public class CustomDialog extends Dialog {
    private TextView tvMsg, submit, cancle;

    private ClickListenerInterface clickListenerInterface;

    /**
     * Receives the confirm and cancel taps; the dialog does not dismiss itself for either one.
     */
    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }

    public CustomDialog(Context context, String msg) {
        this(context, R.style.custom_dialog, msg);
    }

    public CustomDialog(Context context, String msg, boolean hideCancel) {
        this(context, R.style.custom_dialog, msg, hideCancel);
    }

    public CustomDialog(Context context, int themeResId, String msg) {
        super(context, themeResId);
        // 设置CustomDialog的布局
        this.setContentView(R.layout.custom_dialog);
        setCanceledOnTouchOutside(false);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        tvMsg = (TextView) findViewById(R.id.title);
        submit = (TextView) findViewById(R.id.pop_submit);
        cancle = (TextView) findViewById(R.id.pop_cancle);
        // tvMsg is null-checked, but submit and cancle are used without a check, so custom_dialog
        // must contain both buttons.
        if (tvMsg != null) {
            tvMsg.setText(msg);
        }
        submit.setOnClickListener(new clickListener());
        cancle.setOnClickListener(new clickListener());
    }

    public CustomDialog(Context context, int themeResId, String msg, boolean hideCancel) {
        super(context, themeResId);
        // 设置CustomDialog的布局
        this.setContentView(R.layout.custom_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        tvMsg = (TextView) findViewById(R.id.title);
        submit = (TextView) findViewById(R.id.pop_submit);
        cancle = (TextView) findViewById(R.id.pop_cancle);
        // hideCancel == true hides the cancel button; false shows it.
        if (hideCancel) {
            cancle.setVisibility(View.GONE);
        } else {
            cancle.setVisibility(View.VISIBLE);
        }
        if (tvMsg != null) {
            tvMsg.setText(msg);
        }
        submit.setOnClickListener(new clickListener());
        cancle.setOnClickListener(new clickListener());
    }

    public CustomDialog(Context context) {
        // Builds a progress dialog whose text fields stay null, so setSubmitText must not be
        // called on one.
        super(context, R.style.custom_dialog);
        // 设置CustomDialog的布局
        this.setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    /**
     * Must be called before the user can tap a button, because onClick calls the listener without
     * a null check.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public void setSubmitText(String text) {
        submit.setText(text);
    }

    /**
     * One instance is created per button, and each dispatches on the clicked view's id.
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pop_submit:
                    clickListenerInterface.doConfirm();
                    break;
                case R.id.pop_cancle:
                    clickListenerInterface.doCancel();
                    break;
            }
        }

    }
}
