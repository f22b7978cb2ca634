/*
 * Shows the newest products in a pull-to-refresh list backed by an ACache entry kept for ten
 * minutes. On data load, a cached list under "Newes" is shown directly. Otherwise an automatic
 * refresh is posted, and the refresh handler calls getData. getData fetches the list, rebuilds the
 * adapter, writes the result back to the cache and ends the refresh whether the request succeeds,
 * fails or completes. onDestroy clears the shared instance and cancels any request still pending.
 */
package com.dorrivel.yhwc.ui.fragment.n.main;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.n.item.NewestItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.n.HttpListResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.model.params.product.NewestParams;
import com.dorrivel.yhwc.bean.model.response.product.NewestResponse;
import com.dorrivel.yhwc.dataService.n.ProductService;
import com.dorrivel.yhwc.util.ACache;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 最新上架
 */

public class NewestFragment extends BaseFragment {

    @BindView(R.id.newest_recycler_view) RecyclerView newestRecyclerView;
    @BindView(R.id.refresh) PtrClassicFrameLayout refresh;

    private ProductService productService;
    /**
     * Holds the latest request so onDestroy can cancel it; each getData call overwrites it.
     */
    Subscription subscribe;

    private BaseCommonRvAdapter<NewestResponse> adapter;
    private static volatile NewestFragment newestFragment;

    private ACache aCache;



    /**
     * Every caller gets the same fragment until it is destroyed. It is created with an empty
     * arguments Bundle.
     */
    public static NewestFragment getInstance(){
        if (newestFragment == null) {
            synchronized (NewestFragment.class) {
                if (newestFragment == null) {
                    newestFragment = new NewestFragment();
                    Bundle args = new Bundle();
                    newestFragment.setArguments(args);
                }
            }
        }
        return newestFragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_newest;
    }

    @Override
    protected void init() {
        aCache = ACache.get(mActivity);
        productService = RetrofitUtil.get().create(ProductService.class);
        setLazyLoad(false);
    }

    @Override
    public void initData() {
        super.initData();
        initNewest();
    }

    public void initNewest(){
        // A cache hit makes no network request on load; fresh data then comes only from a
        // pull-down.
        Object object = aCache.getAsObject("Newes");
        if(object != null){
            // The cached object is the ArrayList written by getData, so the cast matches what was
            // stored.
            setAdapter((ArrayList<NewestResponse>) object);
        }else{
            // autoRefresh is posted 100 ms later rather than called directly, so it runs after the
            // current main-thread work.
            refresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh.autoRefresh();
                }
            }, 100L);
        }
    }

    private void getData(){
        NewestParams params = new NewestParams();

        String json = GsonUtil.toJson(params);

        subscribe = productService.getNewest(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpListResponseFlatMapFun1<NewestResponse>())
                .subscribe(new Observer<List<NewestResponse>>() {
                    @Override
                    public void onCompleted() {
                        if(refresh.isRefreshing()){
                            refresh.refreshComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(refresh.isRefreshing()){
                            refresh.refreshComplete();
                        }
                    }

                    @Override
                    public void onNext(List<NewestResponse> newestResponses) {
                        setAdapter(newestResponses);
                        // Stored as an ArrayList so the cast in initNewest matches; the entry
                        // expires after 600 seconds, after which the next load fetches again.
                        aCache.put("Newes", new ArrayList(newestResponses), 600);
                        if(refresh.isRefreshing()){
                            refresh.refreshComplete();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Locks on the same class as getInstance, so clearing the shared reference cannot
        // interleave with creating it.
        synchronized (NewestFragment.class) {
            if (newestFragment == this) {
                newestFragment = null;
            }
        }
        // Cancels a pending request so its callbacks do not reach the views of a destroyed
        // fragment.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }


    /**
     * Each call builds a new adapter over the given list, replacing the whole list shown rather
     * than adding to it.
     */
    private void setAdapter(List<NewestResponse> newestResponses){
        adapter = new BaseCommonRvAdapter<NewestResponse>(newestResponses) {

            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                return new NewestItem();
            }
        };

        adapter.getHelper().setLoadMoreEnable(false);

        newestRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        refresh.setLastUpdateTimeRelateObject(this);
        refresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the recycler view is scrolled to its top.
                return checkContentCanBePulledDown(frame, newestRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }
        });
    }
}
