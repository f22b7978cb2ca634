/*
 * Builds a message dialog on the custom_dialog style. The Builder collects the title, message,
 * button texts and listeners in its fields, and create inflates dialog_module_custom and copies
 * those settings onto its views. The constructor is private, so dialogs come only from create.
 * Neither button dismisses the dialog on its own: each click passes the dialog and BUTTON_POSITIVE
 * or BUTTON_NEGATIVE to the matching listener, which decides what happens next.
 */
package com.dorrivel.yhwc.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.util.SpanUtils;

/**
 * Message dialog with a title and a negative and a positive button, made by its Builder.
 */
public class ModuleCustomDialog extends Dialog {

    /**
     * Private so that Builder.create is the only way to make one; it uses the same custom_dialog
     * style as the other dialogs here.
     */
    private ModuleCustomDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    /**
     * Setters return the builder. A builder may be kept and create() called again; each call
     * makes a new dialog from the current settings.
     */
    public static class Builder {
        private final Context context;
        /**
         * Null hides the title view. An empty string still shows an empty title.
         */
        private String title;
        private boolean titleBold;
        private String message;
        /**
         * When set, this wins over message, and message is ignored.
         */
        private SpanUtils spanMessage;
        /**
         * True hides the negative button. Its text and listener are still applied, but nothing can
         * be clicked.
         */
        private boolean single;
        /**
         * True by default, so Back cancels the dialog unless setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * There is no setter that clears the flag, so a reused builder keeps the bold title for
         * every later create.
         */
        public Builder setTitleBold() {
            titleBold = true;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Styled message, e.g. with clickable links; it replaces the plain message.
         */
        public Builder setSpanMessage(SpanUtils spanMessage) {
            this.spanMessage = spanMessage;
            return this;
        }

        /**
         * true shows the positive button alone.
         */
        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public ModuleCustomDialog create() {
            // "center" is not "left", so this overload always centres the message.
            return create("center");
        }

        /**
         * @param gravity "left" aligns the message to the left; any other value centres it
         */
        public ModuleCustomDialog create(String gravity) {
            // The click handlers below read positiveListener and negativeListener from the builder
            // when a button is clicked, not when create runs. A later setPositiveButton on a
            // reused builder therefore also changes what earlier dialogs call.
            final ModuleCustomDialog dialog = new ModuleCustomDialog(context);
            dialog.setContentView(R.layout.dialog_module_custom);
            // With false, Back no longer cancels the dialog. Only a button listener that dismisses
            // it can close it.
            dialog.setCancelable(cancelable);

            TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
            tvTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
            tvTitle.setText(title);
            if (titleBold) {
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            }

            TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_message);
            // The match is exact and case-sensitive: "left" gives Gravity.START, but "Left" or
            // null centres the message.
            tvMessage.setGravity("left".equals(gravity) ? Gravity.START : Gravity.CENTER);
            if (spanMessage != null) {
                spanMessage.into(tvMessage);
            } else {
                tvMessage.setText(message);
            }

            // The positive button is shown in both modes. Only the negative one depends on single.
            TextView tvPositive = (TextView) dialog.findViewById(R.id.tv_positive);
            tvPositive.setText(positiveText);
            tvPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            TextView tvNegative = (TextView) dialog.findViewById(R.id.tv_negative);
            // In single mode the negative button is GONE, so the positive button takes its space
            // in the layout.
            tvNegative.setVisibility(single ? View.GONE : View.VISIBLE);
            tvNegative.setText(negativeText);
            tvNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            return dialog;
        }
    }
}
