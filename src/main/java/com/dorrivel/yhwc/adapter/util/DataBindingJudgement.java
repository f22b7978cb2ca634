/*
 * Checks once, when the class loads, whether the data binding ObservableList class can be loaded,
 * and stores the answer in a constant.
 */
package com.dorrivel.yhwc.adapter.util;

public class DataBindingJudgement {
    static {
        boolean b;
        try {
            Class.forName("android.databinding.ObservableList");
            b = true;
        } catch (ClassNotFoundException e) {
            b = false;
        }
        SUPPORT_DATABINDING = b;
    }

    /**
     * 是否支持 DataBinding
     */
    public static final boolean SUPPORT_DATABINDING;
}
