/*
 * Fills the shared toolbar layout with the subclass's title and its single fragment.
 */
package com.dorrivel.yhwc.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.util.FragmentUtils;

/**
 * A screen that is only a toolbar with a title and one fragment in R.id.container.
 */
public abstract class SimpleToolbarContainerActivity extends BaseActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_simple_toolbar_container;
    }

    /**
     * This overrides init(Bundle), so BaseActivity's no-argument init() hook is not called for
     * these screens.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        TextView tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        String title = getToolbarTitle();
        if (tvToolbarTitle != null) {
            tvToolbarTitle.setText(title);
        }
        // Runs only on a fresh start; after recreation the fragment manager restores the fragment,
        // and adding another would put a second copy in the container.
        if (savedInstanceState == null) {
            FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), newFragmentInstance());
        }
    }

    @Override
    public void initEvent() {
    }

    @NonNull
    public abstract Fragment newFragmentInstance();

    @NonNull
    protected abstract String getToolbarTitle();
}
