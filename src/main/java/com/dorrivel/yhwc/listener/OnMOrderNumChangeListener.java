/*
 * Single-method callback through which an implementer receives an int array.
 */
package com.dorrivel.yhwc.listener;

public interface OnMOrderNumChangeListener {

    void setNum(int[] num);
}
