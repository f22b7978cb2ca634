/*
 * Shows product categories in a grid with pull-to-refresh, and opens the search or code-scan
 * screen from two header views. Loading data first reads a list cached under the key "category"
 * and builds the adapter from it at once; with nothing cached it starts a refresh shortly after. A
 * refresh runs getData, which fetches the list, caches a copy with a lifetime of 600, closes the
 * refresh header and rebuilds the adapter. One shared instance is handed out by getInstance and
 * cleared when that instance is destroyed.
 */
package com.dorrivel.yhwc.ui.fragment.n.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.n.item.CategoryItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.n.HttpListResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.model.response.product.Category;
import com.dorrivel.yhwc.dataService.n.ProductService;
import com.dorrivel.yhwc.ui.activity.CodeScanActivity;
import com.dorrivel.yhwc.ui.activity.SearchActivity;
import com.dorrivel.yhwc.util.ACache;
import com.dorrivel.yhwc.util.RetrofitUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryFragment extends BaseFragment {
    /**
     * Volatile so a thread passing the unlocked check in getInstance sees a fully built fragment.
     */
    private static volatile CategoryFragment categoryFragment;

    @BindView(R.id.ca_search)
    TextView caSearch;
    @BindView(R.id.scan)
    TextView scan;

    @BindView(R.id.category_list)
    RecyclerView categoryList;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout refresh;

    private BaseCommonRvAdapter<Category> adapter;

    private ProductService productService;
    Subscription subscribe;
    private ACache aCache;

    /**
     * Double-checked locking: the outer check skips the lock once an instance exists, and the
     * inner one stops two threads that both saw null from each creating a fragment.
     */
    public static CategoryFragment getInstance(){
        if (categoryFragment == null){
            synchronized (CategoryFragment.class) {
                if (categoryFragment == null){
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
        return R.layout.fragment_category_n;
    }

    @Override
    protected void init() {
        aCache = ACache.get(mContext);
        productService = RetrofitUtil.get().create(ProductService.class);

        setLazyLoad(false);
        refresh.setLastUpdateTimeRelateObject(this);
    }

    @Override
    public void initData() {
        super.initData();
        initCategory();
    }

    private void initCategory() {
        // The cast relies on getData storing exactly an ArrayList of Category under this same key.
        Object cachedCategories =  aCache.getAsObject("category");
        if (cachedCategories != null) {
            setAdapter((ArrayList<Category>)cachedCategories);
        } else {
            // nothing cached yet: trigger a pull-to-refresh once the view is laid out
            scan.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Shows the refresh header and fires onRefreshBegin, which calls getData.
                    refresh.autoRefresh();
                }
            }, 100);
        }
    }

    private void getData() {
        // Kept in a field so onDestroy can cancel a request still in flight.
        subscribe = productService.getCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpListResponseFlatMapFun1<Category>())
                .subscribe(new Subscriber<List<Category>>() {
                @Override
                public void onCompleted() {
                    // Every outcome closes the refresh header; on error the list already shown
                    // stays as it is.
                    if (refresh.isRefreshing()) {
                        refresh.refreshComplete();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (refresh.isRefreshing()) {
                        refresh.refreshComplete();
                    }
                }

                @Override
                public void onNext(List<Category> categories) {
                    // Copied into an ArrayList because initCategory casts the cached value back to
                    // that type.
                    aCache.put("category", new ArrayList<>(categories), 600);
                    if (refresh.isRefreshing()) {
                        refresh.refreshComplete();
                    }
                    setAdapter(categories);
                }
            });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscribe != null && !subscribe.isUnsubscribed()){
            subscribe.unsubscribe();
        }
        // Clears the shared reference only if it still points here, so a newer instance is not
        // dropped.
        synchronized (CategoryFragment.class) {
            if (categoryFragment == this) {
                categoryFragment = null;
            }
        }
    }

    /**
     * Each call replaces the adapter, and every item is told the total count.
     */
    private void setAdapter(List<Category> categories){
        adapter = new BaseCommonRvAdapter<Category>(categories) {
            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                return new CategoryItem(categories.size(), false);
            }
        };
        adapter.getHelper().setLoadMoreEnable(false);
        GridLayoutManager manager = (GridLayoutManager) categoryList.getLayoutManager();
        // With 5 categories the count is odd, so position 4 takes the full span count and
        // positions 0 to 3 take one span each; with 4 categories every position takes one span.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // an odd last item spans the full row
                return (categories.size() % 2 != 0) && categories.size() - 1 == position ? manager.getSpanCount() : 1;
            }
        });
        categoryList.setLayoutManager(manager);
        categoryList.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        refresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up.
                return checkContentCanBePulledDown(frame, categoryList, header);
            }
        });
    }

    @OnClick({R.id.ca_search, R.id.scan})
    public void onClick(View view) {
        Intent intent = new Intent();
        // The intent is filled by view id, and both bound ids lead to a different screen.
        switch (view.getId()) {
            case R.id.ca_search:// 搜索
                intent.setClass(getContext(), SearchActivity.class);
                break;
            case R.id.scan:// 扫码
                intent.setClass(getContext(), CodeScanActivity.class);
                break;
            default:
                break;
        }
        startActivity(intent);
    }
}
