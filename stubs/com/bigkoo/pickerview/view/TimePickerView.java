/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): a bottom dialog with a title bar
 * (cancel, title, confirm) and one wheel per chosen time field; confirm reports the time to the
 * OnTimeSelectListener together with the view passed to show().
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final TimePickerBuilder options;
    private Calendar date = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
    }

    /**
     * Builds a new platform Dialog of NumberPicker wheels on every call, where the library builds
     * its own wheel views once when constructed and, unless set as a dialog, attaches them to the
     * activity's decor view.
     */
    public void show(final View v) {
        Context context = options.context;
        final Dialog dialog = new Dialog(context);
        final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= options.type.length || !options.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(MIN[i]);
            wheel.setMaxValue(MAX[i]);
            wheel.setValue(valueOf(wheels, i));
            wheels[i] = wheel;
            if (i < 2) {
                wheel.setOnValueChangedListener((picker, oldValue, newValue) -> fitDays(wheels));
            }
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        fitDays(wheels);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(options.titleBgColor);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(context, "取消", options.cancelColor);
        cancel.setOnClickListener(view -> dialog.dismiss());
        TextView title = text(context, options.titleText, options.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(context, "确定", options.submitColor);
        submit.setOnClickListener(view -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(valueOf(wheels, 0), valueOf(wheels, 1) - 1, valueOf(wheels, 2),
                    valueOf(wheels, 3), valueOf(wheels, 4), valueOf(wheels, 5));
            date = picked;
            dialog.dismiss();
            options.listener.onTimeSelect(picked.getTime(), v);
        });
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(titleBar);
        root.addView(wheelRow);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /** The wheel's value, or the set date's where the field has no wheel; months count from 1. */
    private int valueOf(NumberPicker[] wheels, int i) {
        if (wheels[i] != null) {
            return wheels[i].getValue();
        }
        return date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
    }

    /** Limits the day wheel to the length of the chosen month. */
    private void fitDays(NumberPicker[] wheels) {
        if (wheels[2] != null) {
            Calendar month = Calendar.getInstance();
            month.clear();
            month.set(valueOf(wheels, 0), valueOf(wheels, 1) - 1, 1);
            wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    private static TextView text(Context context, String text, int color) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setTextColor(color);
        return view;
    }
}
