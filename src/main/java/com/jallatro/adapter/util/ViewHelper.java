package com.jallatro.adapter.util;

import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;

/**
 * Looks up the views of one row and keeps them, so each id is searched only once.
 */
public class ViewHelper {
    private final SparseArray<View> views = new SparseArray<>();
    private final View itemView;

    public ViewHelper(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
