package com.dorrivel.yhwc.ui.view.rollPagerView;

/**
 *
 * ItemClick
 *
 */
public interface OnItemClickListener {
    /**
     * the callBack when an item is clicked
     * @param position
     */
    void onItemClick(int position);
}
