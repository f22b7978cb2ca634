/*
 * Builds the fragment's view and drops the view binding when that view is destroyed. There is no
 * lazy data step and no preferences helper; subclasses do their setup in init and initEvent.
 * Fields bound by ButterKnife are valid only between onCreateView and onDestroyView.
 */
package com.dorrivel.yhwc.base.n;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base of the screens built on base.n.BaseActivity: inflates getLayoutRes, binds the
 * views, then runs init and initEvent.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so it holds the host activity from attachment on.
     */
    protected Activity mActivity;
    protected View view;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        initEvent();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroyView only follows a view created by onCreateView, so unbinder is set by now;
        // unbinding clears the bound view fields.
        unbinder.unbind();
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void init();

    protected abstract void initEvent();
}
