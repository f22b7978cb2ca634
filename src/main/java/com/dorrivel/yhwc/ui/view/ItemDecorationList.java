package com.dorrivel.yhwc.ui.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Draws the given drawable below each row of a vertical list; its height is the gap.
 */
public class ItemDecorationList extends DividerItemDecoration {

    public ItemDecorationList(Context context, @DrawableRes int drawableRes) {
        super(context, VERTICAL);
        setDrawable(ContextCompat.getDrawable(context, drawableRes));
    }
}
