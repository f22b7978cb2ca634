/*
 * Builds a reusable confirmation dialog. Callers chain the setters, which only store fields, and
 * onCreateView copies those fields into the shared message layout each time the view is created. A
 * click goes to the matching listener, which receives the fragment. No dismiss follows a listener
 * call, so the listener decides whether and when to close.
 */
package com.dorrivel.yhwc.ui.fragment.safe;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;

/**
 * Message dialog with a title, a message and a positive and a negative button. The fluent setters
 * may be called again on a reused instance before it is shown; each show uses the latest values.
 * A button with no listener just closes the dialog.
 */
public class MessageDialogFragment extends DialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_negative)
    TextView tvNegative;
    @BindView(R.id.tv_positive)
    TextView tvPositive;

    /**
     * An unset title stays null, which setText shows as empty; showTitle hides the view instead.
     */
    private String title;
    private String message;
    /**
     * Default label of the positive button. The negative button's label always comes from the
     * layout.
     */
    private String positiveText = "确定";
    private boolean single;
    private boolean showTitle = true;
    private OnPositiveClickListener onPositiveClickListener;
    private OnNegativeClickListener onNegativeClickListener;

    /**
     * Arguments stay empty, and every value lives in fields set by the setters, not in the bundle.
     */
    public static MessageDialogFragment newInstance() {
        Bundle args = new Bundle();
        MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is removed before any content is added. The transparent background
        // lets the layout's own shape show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_message, container, false);
        ButterKnife.bind(this, view);
        tvTitle.setText(title);
        tvTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        tvMessage.setText(message);
        // An empty message (a plain yes/no question) leaves only the title.
        tvMessage.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        tvPositive.setText(positiveText);
        // Only the negative button can be hidden; the positive one is always shown.
        tvNegative.setVisibility(single ? View.GONE : View.VISIBLE);
        return view;
    }

    @OnClick({R.id.tv_positive, R.id.tv_negative})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_positive:
                // With a listener set, the dialog is not dismissed here. The listener must call
                // dismiss on the passed fragment to close it.
                if (onPositiveClickListener != null) {
                    onPositiveClickListener.onPositiveClick(this, view);
                } else {
                    dismiss();
                }
                break;
            case R.id.tv_negative:
                if (onNegativeClickListener != null) {
                    onNegativeClickListener.onNegativeClick(this, view);
                } else {
                    dismiss();
                }
                break;
        }
    }

    /**
     * Setters only store values. A change made after the view exists appears only when the view is
     * next created.
     */
    public MessageDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialogFragment setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialogFragment setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    /**
     * true shows the positive button alone.
     */
    public MessageDialogFragment setSingle(boolean single) {
        this.single = single;
        return this;
    }

    public MessageDialogFragment setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    /**
     * Passing null restores the default of dismissing on click.
     */
    public MessageDialogFragment setOnPositiveClickListener(OnPositiveClickListener listener) {
        onPositiveClickListener = listener;
        return this;
    }

    public MessageDialogFragment setOnNegativeClickListener(OnNegativeClickListener listener) {
        onNegativeClickListener = listener;
        return this;
    }

    public interface OnPositiveClickListener {
        void onPositiveClick(MessageDialogFragment fragment, View view);
    }

    public interface OnNegativeClickListener {
        void onNegativeClick(MessageDialogFragment fragment, View view);
    }
}
