/*
 * Abstract fragment base whose view is always the one fixed layout. Once that view exists, a
 * BottomManager built from this delegate and getIdentifier() sets up the bottom bar, so subclasses
 * do not inflate their own layout.
 */
package com.zenvotix.xcross.delegate.bottom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvotix.xcross.R;
import com.zenvotix.xcross.delegate.XDelegate;
import com.zenvotix.xcross.widget.bottombar.BottomManager;

/**
 * 带底部栏的delegate：页面和底部栏由BottomManager按配置生成
 */
public abstract class BottomDelegate extends XDelegate {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.delegate_activity_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the inflated layout is in place when the bar is set
        // up; a new manager is made each time the view is recreated.
        new BottomManager(this, getIdentifier()).initBottomBar();
    }
}
