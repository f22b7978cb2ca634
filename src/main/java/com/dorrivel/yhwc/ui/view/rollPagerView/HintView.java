package com.dorrivel.yhwc.ui.view.rollPagerView;

/**
 * the hintView of the rollPagerView
 */
public interface HintView {
    /**
     * view init
     * @param currentPosition
     * @param count
     */
    void initView(int currentPosition, int count);

    /**
     * init current view when slide
     * @param currentPosition
     */
    void setCurrent(int currentPosition);
}
