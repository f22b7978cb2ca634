/*
 * Steps a screen container implements: a layout resource, init with saved state, event wiring and
 * data loading.
 */
package com.dorrivel.yhwc.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;

/**
 * <pre>
 *     desc   : 用于规范初始化顺序
 * </pre>
 */

public interface IContainer {

    @LayoutRes
    int getLayoutRes();

    void init(Bundle savedInstanceState);

    void initEvent();

    void initData();
}
