/*
 * Shows product categories in a pull-to-refresh grid, and handles the scan and search buttons
 * above it. getInstance returns one shared instance, and onDestroy clears it so the next call
 * builds a new one. Both initData and every pull call initCategory. initCategory builds a fresh
 * adapter from the fetched list and sets a span lookup so that an odd-sized list gets a full-width
 * last cell. The scan button opens the scanner only for a logged-in user and otherwise opens the
 * login screen.
 */
package com.dorrivel.yhwc.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.CategoryItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpListResponseLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.response.product.Category;
import com.dorrivel.yhwc.data.service.ProductService;
import com.dorrivel.yhwc.ui.activity.account.LoginActivity;
import com.dorrivel.yhwc.ui.activity.scan.CodeScanActivity;
import com.dorrivel.yhwc.ui.activity.search.SearchActivity;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.UserInfoHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CategoryFragment extends BaseFragment {
    private BaseCommonRvAdapter<Category> adapter;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.category_list)
    RecyclerView categoryList;
    /**
     * volatile lets the unsynchronized first null check in getInstance see a fully built instance
     * that another thread published.
     */
    private static volatile CategoryFragment categoryFragment;

    /**
     * Returns a single shared fragment until it is destroyed. It is created on the first call, with
     * an empty arguments bundle.
     */
    public static CategoryFragment getInstance() {
        if (categoryFragment == null) {
            synchronized (CategoryFragment.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a fragment.
                if (categoryFragment == null) {
                    categoryFragment = new CategoryFragment();
                    Bundle bundle = new Bundle();
                    categoryFragment.setArguments(bundle);
                }
            }
        }
        return categoryFragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_category;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the cached instance clears the field, so destroying any other CategoryFragment
        // leaves the shared one in place.
        if (categoryFragment == this) {
            categoryFragment = null;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setLazyLoad(false);
    }

    @Override
    public void initEvent() {
        // A pull reloads the whole list through the same path as the first load from initData.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initCategory();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        initCategory();
    }

    private void initCategory() {
        RetrofitUtil.create(ProductService.class).getCategoryList().compose(new HttpListResponseLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<List<Category>>(getContext()) {
                    @Override
                    public void success(List<Category> t) {
                        // Each successful load builds a new adapter rather than updating the old
                        // one, so every refresh rebuilds all grid items.
                        adapter = new BaseCommonRvAdapter<Category>(t) {
                            @Override
                            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                                // Every item is built from the list's total size and false,
                                // whatever the viewType.
                                return new CategoryItem(t.size(), false);
                            }
                        };
                        // Paging is turned off, so new data arrives only when the list is
                        // reloaded.
                        adapter.getHelper().setLoadMoreEnable(false);

                        /**
                         * 数量为奇数时，最后一个item占满整行
                         */
                        final GridLayoutManager manager = (GridLayoutManager) categoryList.getLayoutManager();
                        // The cast requires the RecyclerView's layout manager to already be a
                        // GridLayoutManager, since nothing here creates one. Example: with 5
                        // categories and a span count of 2, positions 0 to 3 take one span each
                        // and position 4 takes 2. With 4 categories, every position returns 1.
                        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                if (t.size() % 2 != 0) {
                                    if (t.size() - 1 == position) {
                                        return manager.getSpanCount();
                                    }
                                }
                                return 1;
                            }
                        });
                        categoryList.setLayoutManager(manager);
                        categoryList.setAdapter(adapter);

                        // Finish only when a pull started the load; the first load from initData
                        // has no refresh in progress.
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        // Errors only stop the indicator. The grid keeps whatever adapter it had,
                        // and no message is shown.
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                    }
                });
    }

    @OnClick({R.id.scan, R.id.ca_search})
    public void onViewClicked(View view) {
        // Stays null for any id not handled by the switch, so nothing is started.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.scan:
                // Scanning needs a logged-in user; anyone else is sent to LoginActivity instead.
                if (UserInfoHelper.isLogin(getContext())) {
                    intent = new Intent(getContext(), CodeScanActivity.class);
                } else {
                    intent = new Intent(getContext(), LoginActivity.class);
                }
                break;
            case R.id.ca_search:
                intent = new Intent(getContext(), SearchActivity.class);
                break;
        }
        if (null != intent) {
            startActivity(intent);
        }
    }

}
