package com.dorrivel.yhwc.adapter.itemdecoration;

import android.content.Context;

/**
 * Divider for lists with a LinearLayoutManager in the given orientation.
 */
public class LinearDividerItemDecoration extends DividerItemDecoration {

    public LinearDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
