/*
 * Keeps an EditText to money-style input from onTextChanged. It cuts decimals past the allowed
 * count, turns a lone "." into "0.", and cuts a leading 0 that no point follows. Each correction
 * writes the text back through setText and moves the cursor; the other two callbacks do nothing.
 */
package com.dorrivel.yhwc.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MoneyTextWatcher implements TextWatcher {

    private EditText editText; // 输入框
    /**
     * Allowed decimal places: 2 unless set by the constructor or by setDigits, which returns this
     * for chaining.
     */
    private int digits = 2; // 要保留的小数位数

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public MoneyTextWatcher(EditText editText, int digits) {
        this.editText = editText;
        this.digits = digits;
    }

    public MoneyTextWatcher setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 判断小数点后是否超过最大规定位数，如果超过，就让它等于最大规定位数，并去掉多余数字
        if (s.toString().contains(".")
                && s.length() - 1 - s.toString().indexOf(".") > digits) {
            // Keeps digits places after the first point: with digits 2, "12.345" has 6 - 1 - 2 = 3
            // decimals, more than 2, so it becomes subSequence(0, 2 + 2 + 1) = "12.34".
            s = s.toString().subSequence(0,
                    s.toString().indexOf(".") + digits + 1);
            editText.setText(s);
            editText.setSelection(s.length());
        }
        // 判断如果小数点首先出现，设置默认位0，自动在小数点前加上0
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }
        // 判断起始位置有0的情况，
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            // 判断如果第二位不是小数点，则把0去掉
            if (!s.toString().substring(1, 2).equals(".")) {
                // For example "05" becomes "0" and the method returns, so the typed 5 is dropped.
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
