/*
 * Builds the result dialog once, in the constructor: it inflates dialog_show_toast, keeps its four
 * views in final fields, and the setters only change their text, visibility or listener. The close
 * icon dismisses the dialog by itself. Confirm and cancel run only the listener the caller passes,
 * so that listener has to call dismiss if the dialog should close.
 */
package com.dorrivel.yhwc.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dorrivel.yhwc.R;

/**
 * Result dialog: a message, a close icon and two buttons whose texts and actions the caller sets.
 */
public class ShowToastDialogFragment extends Dialog {
    private final TextView tvShowText;
    private final View popCancel;
    private final TextView tvConfirm;
    private final TextView tvCancel;

    public ShowToastDialogFragment(Activity activity) {
        super(activity, R.style.custom_dialog);
        setContentView(R.layout.dialog_show_toast);
        tvShowText = (TextView) findViewById(R.id.tv_show_text);
        popCancel = findViewById(R.id.pop_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        // The close icon's dismiss is fixed here. No setter replaces it.
        popCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setShowText(String text) {
        tvShowText.setText(text);
    }

    /**
     * Shows or hides the close icon (View.VISIBLE, INVISIBLE or GONE).
     */
    public void setVisibilityPopCancel(int visibility) {
        // With GONE or INVISIBLE, the dialog can only be closed by Back or by a button listener
        // that dismisses it.
        popCancel.setVisibility(visibility);
    }

    public void setConfirmContent(String text, View.OnClickListener listener) {
        tvConfirm.setText(text);
        // Replaces any listener set earlier. A null listener leaves the button doing nothing.
        tvConfirm.setOnClickListener(listener);
    }

    public void setCancelContent(String text, View.OnClickListener listener) {
        tvCancel.setText(text);
        tvCancel.setOnClickListener(listener);
    }
}
