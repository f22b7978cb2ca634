/*
 * Stand-in for TimePickerDialog (com.jzxiang.pickerview): receives the confirmed time.
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
