/*
 * Callbacks for drag-reordering RecyclerView items: drag start, each position move, drag end.
 */
package com.dorrivel.yhwc.adapter.listener;

import android.support.v7.widget.RecyclerView;

public interface OnChannelDragListener {
    void onEndMove(RecyclerView.ViewHolder holder);

    void onItemMove(int starPos, int endPos);

    void onStarDrag(RecyclerView.ViewHolder holder);
}
