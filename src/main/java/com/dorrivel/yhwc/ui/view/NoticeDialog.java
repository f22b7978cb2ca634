/*
 * Shows a notice hosted in a DialogFragment. newInstance stores the message and both button labels
 * in the arguments Bundle, and onCreateView reads them back into dialog_notice. The listeners live
 * in plain fields rather than in the arguments. They have to be set on the instance before it is
 * shown, and they are not carried over if the system recreates the fragment, while the texts are.
 */
package com.dorrivel.yhwc.ui.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dorrivel.yhwc.R;

/**
 * Notice with a message and a left and a right button. A button calls its listener, if set, and
 * closes the dialog.
 */
public class NoticeDialog extends DialogFragment {
    /**
     * Keys under which newInstance stores the texts in the arguments and onCreateView reads them
     * back.
     */
    private static final String MESSAGE = "message";
    private static final String LEFT = "left";
    private static final String RIGHT = "right";

    private OnLeftListener onLeftListener;
    private OnRightListener onRightListener;

    /**
     * Putting the texts in the arguments rather than in fields lets them survive when the fragment
     * is recreated.
     */
    public static NoticeDialog newInstance(String message, String left, String right) {
        Bundle args = new Bundle();
        args.putString(MESSAGE, message);
        args.putString(LEFT, left);
        args.putString(RIGHT, right);
        NoticeDialog dialog = new NoticeDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnLeftListener(OnLeftListener listener) {
        onLeftListener = listener;
    }

    public void setOnRightListener(OnRightListener listener) {
        onRightListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Drops the dialog's title bar. This has to happen before the dialog's content is set,
        // which DialogFragment does after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_notice, container, false);
        ((TextView) view.findViewById(R.id.tv_notice_message)).setText(getArguments().getString(MESSAGE));
        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
        tvLeft.setText(getArguments().getString(LEFT));
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the left button only closes the dialog.
                if (onLeftListener != null) {
                    onLeftListener.onLeft();
                }
                // Dismisses after the listener has run, so the listener still sees the dialog
                // open.
                dismiss();
            }
        });
        TextView tvRight = (TextView) view.findViewById(R.id.tv_right);
        tvRight.setText(getArguments().getString(RIGHT));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the left button: the listener is optional, and dismiss always follows.
                if (onRightListener != null) {
                    onRightListener.onRight();
                }
                dismiss();
            }
        });
        return view;
    }

    public interface OnLeftListener {
        void onLeft();
    }

    public interface OnRightListener {
        void onRight();
    }
}
