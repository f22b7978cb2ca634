/*
 * Builds a date picker from NumberPickers in code. The constructor parses the start and end bounds
 * once, and each show call builds a fresh row of pickers for year, month and day, plus hour and
 * minute when specificTime is on. Changing the year or month resets the day picker's maximum to
 * the length of that month. OK builds a Calendar from the pickers, clamps it to the bounds and
 * formats it as FORMAT; with the time pickers hidden, the time is 00:00. showSpecificTime and
 * setIsLoop take effect on the next show.
 */
package com.dorrivel.yhwc.ui.view.datepacker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.dorrivel.yhwc.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date (and time) picker dialog between a start and an end time, both "yyyy-MM-dd HH:mm". The
 * chosen time goes to the ResultHandler in that format, held within the range.
 */
public class CustomDatePicker {

    /**
     * The output always uses this full format, even when only the date can be chosen.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start;
    private final Calendar end;
    private boolean specificTime = true;
    /**
     * Passed to every picker as its wrap setting, so by default the wheels roll over from the last
     * value to the first.
     */
    private boolean loop = true;
    private OnDialogDismissListener onDialogDismissListener;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        start = parse(startDate);
        end = parse(endDate);
    }

    public void showSpecificTime(boolean show) {
        specificTime = show;
    }

    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        onDialogDismissListener = listener;
    }

    /**
     * Opens on the given time ("yyyy-MM-dd HH:mm" or just "yyyy-MM-dd").
     */
    public void show(String time) {
        Calendar selected = parse(time);
        LinearLayout layout = new LinearLayout(context);
        // Only the year is limited by the bounds. Month, day and time can go past them, and the OK
        // handler clamps the result.
        final NumberPicker year = picker(layout, start.get(Calendar.YEAR), end.get(Calendar.YEAR), selected.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so 1 is added for display and taken off again when the
        // value is read back.
        final NumberPicker month = picker(layout, 1, 12, selected.get(Calendar.MONTH) + 1);
        // The day range starts from the length of the opening month and is updated by monthDays
        // whenever the year or month changes.
        final NumberPicker day = picker(layout, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH));
        final NumberPicker hour = specificTime ? picker(layout, 0, 23, selected.get(Calendar.HOUR_OF_DAY)) : null;
        final NumberPicker minute = specificTime ? picker(layout, 0, 59, selected.get(Calendar.MINUTE)) : null;
        NumberPicker.OnValueChangeListener monthDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The day is set to 1 before asking for the month's length. Keeping today's day
                // could roll over, for example day 31 with February lands in March. If the day
                // picker's value is above the new maximum, NumberPicker lowers it.
                Calendar c = Calendar.getInstance();
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(monthDays);
        month.setOnValueChangedListener(monthDays);
        new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Seconds are set to 0, and the format drops them anyway.
                        Calendar c = Calendar.getInstance();
                        c.set(year.getValue(), month.getValue() - 1, day.getValue(),
                                hour == null ? 0 : hour.getValue(), minute == null ? 0 : minute.getValue(), 0);
                        // A choice before start becomes start, and one after end becomes end. A
                        // date picked inside the start year but before its month and day therefore
                        // comes back as the start time.
                        if (c.before(start)) {
                            c = start;
                        } else if (c.after(end)) {
                            c = end;
                        }
                        // A fixed locale keeps the output independent of the device's language
                        // settings.
                        handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(c.getTime()));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs on every close, whether by OK, Cancel or Back. After OK it runs
                        // once the result has already been handed over.
                        if (onDialogDismissListener != null) {
                            onDialogDismissListener.onDismiss();
                        }
                    }
                })
                .show();
    }

    private NumberPicker picker(LinearLayout layout, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(loop);
        // Width 0 with weight 1 gives every picker an equal share of the row, whether there are
        // three or five.
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static Calendar parse(String time) {
        Calendar c = Calendar.getInstance();
        try {
            // More than 10 characters selects the full date-and-time pattern. A date-only string
            // of exactly 10 characters uses "yyyy-MM-dd", and its time becomes 00:00.
            c.setTime(new SimpleDateFormat(time.length() > 10 ? FORMAT : "yyyy-MM-dd", Locale.CHINA).parse(time));
        } catch (ParseException e) {
            // an unreadable time opens on now
        }
        return c;
    }

    public interface ResultHandler {
        void handle(String time);
    }

    public interface OnDialogDismissListener {
        void onDismiss();
    }
}
