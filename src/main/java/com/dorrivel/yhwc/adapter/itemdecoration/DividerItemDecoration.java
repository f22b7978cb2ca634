package com.dorrivel.yhwc.adapter.itemdecoration;

import android.content.Context;

/**
 * Theme list divider (android:listDivider) between the rows of a linear list; orientation is
 * LinearLayoutManager.VERTICAL or HORIZONTAL.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
