/*
 * Hosts a tribe list fragment inside a toolbar container activity. The toolbar title comes from
 * the intent's "title" extra. The select button hands the fragment's selection back to the caller,
 * but only when at least one tribe is chosen. The fragment reference is kept either when the
 * container creates the fragment or when the screen is restored.
 */
package com.dorrivel.yhwc.ui.activity.tribe;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.SimpleToolbarContainerActivity;
import com.dorrivel.yhwc.ui.fragment.tribe.TribeListFragment;
import com.dorrivel.yhwc.util.ToastUtil;

public class TribeSelectActivity extends SimpleToolbarContainerActivity {


    /**
     * This is set when the container asks for a fragment, or taken from the container when the
     * screen is restored. Until then, select_btn clicks do nothing.
     */
    private TribeListFragment fragment;
    /**
     * 返回顶部Title
     *
     * @return {@link String}
     */
    @Override
    @NonNull
    protected String getToolbarTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore the fragment manager recreates the fragment, so it is looked up by container
        // id and not built again. The cast assumes the container holds a TribeListFragment.
        if (savedInstanceState != null)
            fragment = (TribeListFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // The generated binding finds select_btn from the window's decor view, so this must run
        // after super.onCreate has set up the layout.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_tribe_select;
    }

    @Override
    @NonNull
    public Fragment newFragmentInstance() {
        // The new fragment is stored before it is returned, so later clicks on select_btn act on
        // the same instance that the container shows.
        fragment = TribeListFragment.newInstance();
        return fragment;
    }


    @OnClick(R.id.select_btn)
    public void onViewClicked() {
        if (fragment != null) {
            // With nothing selected, a short toast asks the user to pick at least one tribe, and
            // the screen stays open.
            if (fragment.isEmpty()) {
                ToastUtil.showShortToast(this,"至少选择一个部落发布");
            } else {
                // The fragment writes its result onto this activity before finish, so the caller
                // receives the selection when this screen closes.
                fragment.setResult(this);
                finish();
            }
        }
    }
}
