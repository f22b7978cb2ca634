package com.dorrivel.yhwc.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivel.yhwc.util.SharePreferencesUtil;

/**
 * Base of the app's fragments. The view is inflated and bound, then init and initEvent run.
 * initData runs once the view exists: at once when lazy loading is off, otherwise the first time
 * the fragment is visible to the user (a ViewPager page waits until it is shown).
 */
public abstract class BaseFragment extends Fragment implements IContainer {

    protected Context mContext;
    protected Activity mActivity;
    protected View view;
    protected SharePreferencesUtil sharePreferencesUtil;

    private Unbinder unbinder;
    private boolean lazyLoad = true;
    private boolean viewCreated;
    private boolean dataLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, view);
        sharePreferencesUtil = SharePreferencesUtil.getInstance(mContext, Context.MODE_PRIVATE);
        init(savedInstanceState);
        initEvent();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        if (!lazyLoad || getUserVisibleHint()) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated && !dataLoaded) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view is empty again, so its data is loaded anew.
        viewCreated = false;
        dataLoaded = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void loadData() {
        dataLoaded = true;
        initData();
    }

    /**
     * false loads the data as soon as the view exists; call it from init.
     */
    public void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    /**
     * The older screens' hook: they override init() instead of init(Bundle).
     */
    @Override
    public void init(Bundle savedInstanceState) {
        init();
    }

    protected void init() {
    }

    @Override
    public void initData() {
    }
}
