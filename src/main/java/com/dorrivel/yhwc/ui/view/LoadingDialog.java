package com.dorrivel.yhwc.ui.view;

import android.app.Dialog;
import android.content.Context;

import com.dorrivel.yhwc.R;

/**
 * A progress-only dialog. Outside touches do not close it; Back still cancels it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
    }
}
