/*
 * Fetches the product category list once when the fragment starts and shows it in a grid. When the
 * count is odd, the last category spans the whole row so the grid has no gap. The toolbar's back
 * arrow finishes the hosting activity, the search view opens SearchActivity with the "mshop" flag
 * set, and the pending request is unsubscribed in onDestroy.
 */
package com.dorrivel.yhwc.ui.fragment.n.mutual;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.n.item.CategoryItem;
import com.dorrivel.yhwc.base.n.BaseFragment;
import com.dorrivel.yhwc.base.n.HttpListResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.model.response.product.Category;
import com.dorrivel.yhwc.dataService.n.ProductService;
import com.dorrivel.yhwc.ui.activity.SearchActivity;
import com.dorrivel.yhwc.util.RetrofitUtil;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MCategoryFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.category_list)
    RecyclerView categoryList;
    private ProductService productService;
    /**
     * Kept so onDestroy can cancel the request if it is still running.
     */
    private Subscription subscribe;
    private BaseCommonRvAdapter<Category> adapter;

    public static MCategoryFragment newInstance() {
        Bundle bundle = new Bundle();
        MCategoryFragment fragment = new MCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        productService = RetrofitUtil.get().create(ProductService.class);
        getData();
    }

    @Override
    protected void initEvent() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    private void getData() {
        subscribe = productService.getCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpListResponseFlatMapFun1<>())
                .subscribe(new Subscriber<List<Category>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a short toast is shown, and the grid keeps no adapter.
                        Toast.makeText(mActivity, "分类加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(List<Category> categories) {
                        setAdapter(categories);
                    }
                });
    }

    private void setAdapter(final List<Category> categories) {
        // Every item view receives the total category count along with the flag true.
        adapter = new BaseCommonRvAdapter<Category>(categories) {
            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                return new CategoryItem(categories.size(), true);
            }
        };
        // The whole list arrives in one response, so there is no load-more footer.
        adapter.getHelper().setLoadMoreEnable(false);
        // The cast needs the layout to give category_list a GridLayoutManager.
        final GridLayoutManager manager = (GridLayoutManager) categoryList.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, with 5 categories and span count 2, position 4 takes both spans and
                // positions 0 to 3 take one each; with 4 categories every item takes one span.
                return (categories.size() % 2 != 0 && categories.size() - 1 == position) ? manager.getSpanCount() : 1;
            }
        });
        categoryList.setLayoutManager(manager);
        categoryList.setAdapter(adapter);
    }

    @OnClick(R.id.ca_search)
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ca_search:
                intent.setClass(getContext(), SearchActivity.class);
                // Flags the search as started from this shop section.
                intent.putExtra("mshop", true);
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only a request still in flight.
        if (subscribe != null && !subscribe.isUnsubscribed())
            subscribe.unsubscribe();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_m_category;
    }
}
