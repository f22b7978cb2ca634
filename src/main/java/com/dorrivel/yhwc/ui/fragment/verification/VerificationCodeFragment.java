/*
 * Takes a verification link through its arguments and renders it as a square QR bitmap, sized by
 * passing 200 to DisplayUtil.dip2px for both sides. The code part is written into the formatVerify
 * template under it. A caller can register a listener that runs after every dismissal, whatever
 * closed the dialog.
 */
package com.dorrivel.yhwc.ui.fragment.verification;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.util.DisplayUtil;
import com.dorrivel.yhwc.util.QRCodeUtil;

/**
 * Shows an order's verification link as a QR code for the shop to scan, with the code under it.
 * The fields are set by the hand-written VerificationCodeFragment_ViewBinding (R.id.qrcode,
 * R.id.verify_code, R.string.format_verification_num), so they carry no ButterKnife annotations.
 */
public class VerificationCodeFragment extends DialogFragment {

    /**
     * Arguments key for the link, written by newInstance and read in onCreateView.
     */
    private static final String VERIFY_LINK = "verify_link";
    /**
     * Same marker that CodeScanActivity looks for, so scanning this QR code yields the same code
     * shown below it.
     */
    private static final String VERIFY_MARK = "sure_verification/";

    ImageView qrcode;
    TextView verifyCode;
    String formatVerify;

    private OnDialogDismissListener onDialogDismissListener;

    public static VerificationCodeFragment newInstance(String verifyLink) {
        Bundle args = new Bundle();
        args.putString(VERIFY_LINK, verifyLink);
        VerificationCodeFragment fragment = new VerificationCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener is not kept in the arguments, so it must be set again on a recreated fragment.
     */
    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        onDialogDismissListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_verification_code, container, false);
        ButterKnife.bind(this, view);
        // A missing link falls back to "" rather than null.
        String link = getArguments().getString(VERIFY_LINK, "");
        int size = DisplayUtil.dip2px(getContext(), 200);
        qrcode.setImageBitmap(QRCodeUtil.createQRImage(link, size, size, null));
        // The code is the part after "sure_verification/"; a link without it is shown whole.
        int mark = link.indexOf(VERIFY_MARK);
        // ".../sure_verification/12345" is shown as 12345 through formatVerify, which must take
        // one string argument.
        verifyCode.setText(String.format(formatVerify, mark < 0 ? link : link.substring(mark + VERIFY_MARK.length())));
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // super.onDismiss runs first, then the listener, whatever closed the dialog.
        super.onDismiss(dialog);
        if (onDialogDismissListener != null) {
            onDialogDismissListener.onDismiss();
        }
    }

    public interface OnDialogDismissListener {
        void onDismiss();
    }
}
