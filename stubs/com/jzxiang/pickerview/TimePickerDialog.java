/*
 * Stand-in for TimePickerDialog (com.jzxiang.pickerview): a dialog with year, month and day wheels
 * kept between a minimum and a maximum time; the confirm button reports the picked day (at 00:00)
 * to the OnDateSetListener.
 */
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private OnDateSetListener callBack;
    private boolean cyclic = true;
    private long minMillseconds;
    private long maxMillseconds;
    private long currentMillseconds;
    private String title;
    private Integer themeColor;

    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();
    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        min.setTimeInMillis(minMillseconds);
        max.setTimeInMillis(maxMillseconds > 0 ? maxMillseconds : System.currentTimeMillis());
        if (maxMillseconds <= 0) {
            max.add(Calendar.YEAR, 100);
        }
        Calendar current = Calendar.getInstance();
        if (currentMillseconds > 0) {
            current.setTimeInMillis(currentMillseconds);
        }
        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setGravity(Gravity.CENTER);
        year = wheel(wheels);
        month = wheel(wheels);
        day = wheel(wheels);
        year.setMinValue(min.get(Calendar.YEAR));
        year.setMaxValue(max.get(Calendar.YEAR));
        year.setValue(current.get(Calendar.YEAR));
        fit();
        month.setValue(current.get(Calendar.MONTH) + 1);
        fit();
        day.setValue(current.get(Calendar.DAY_OF_MONTH));
        fit();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(year.getValue(), month.getValue() - 1, day.getValue());
                    if (callBack != null) {
                        callBack.onDateSet(this, picked.getTimeInMillis());
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        final AlertDialog dialog = builder.create();
        // The library paints its own title bar with the theme colour. This stub has only the
        // standard dialog's two buttons to colour.
        if (themeColor != null) {
            dialog.setOnShowListener(d -> {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(themeColor);
            });
        }
        return dialog;
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker wheel = new NumberPicker(parent.getContext());
        wheel.setOnValueChangedListener((picker, oldValue, newValue) -> fit());
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Narrows the month and day wheels to the days between the minimum and the maximum. */
    private void fit() {
        boolean minYear = year.getValue() == min.get(Calendar.YEAR);
        boolean maxYear = year.getValue() == max.get(Calendar.YEAR);
        month.setMinValue(minYear ? min.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(maxYear ? max.get(Calendar.MONTH) + 1 : 12);
        boolean minMonth = minYear && month.getValue() == min.get(Calendar.MONTH) + 1;
        boolean maxMonth = maxYear && month.getValue() == max.get(Calendar.MONTH) + 1;
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year.getValue(), month.getValue() - 1, 1);
        day.setMinValue(minMonth ? min.get(Calendar.DAY_OF_MONTH) : 1);
        day.setMaxValue(maxMonth ? max.get(Calendar.DAY_OF_MONTH) : first.getActualMaximum(Calendar.DAY_OF_MONTH));
        year.setWrapSelectorWheel(cyclic);
        month.setWrapSelectorWheel(cyclic);
        day.setWrapSelectorWheel(cyclic);
    }

    public static class Builder {
        private OnDateSetListener callBack;
        private boolean cyclic = true;
        private long minMillseconds;
        private long maxMillseconds;
        private long currentMillseconds;
        private String title;
        private Integer themeColor;

        public Builder setCallBack(OnDateSetListener listener) {
            callBack = listener;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            maxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            currentMillseconds = millseconds;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        /** Colours the confirm and cancel buttons. */
        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        /** Whether a wheel runs round from its last value to its first. */
        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        // Only year, month and day wheels exist, and they keep the platform's look.

        public Builder setType(Type type) {
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        /** A new dialog with the builder's values as they are now. */
        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.callBack = callBack;
            dialog.cyclic = cyclic;
            dialog.minMillseconds = minMillseconds;
            dialog.maxMillseconds = maxMillseconds;
            dialog.currentMillseconds = currentMillseconds;
            dialog.title = title;
            dialog.themeColor = themeColor;
            return dialog;
        }
    }
}
