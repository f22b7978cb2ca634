/*
 * Shows the product category list in a grid and offers a search entry. init creates the product
 * service and loads all categories in one request. On success a new adapter is attached, and an
 * odd last category is made to fill a whole row. On failure a toast shows the server message. The
 * toolbar's back button finishes the activity, and the search view opens SearchActivity flagged
 * for the mutual shop.
 */
package com.dorrivel.yhwc.ui.fragment.mutual;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.dorrivel.yhwc.base.flowable.HttpListResponseTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.response.product.Category;
import com.dorrivel.yhwc.data.service.ProductService;
import com.dorrivel.yhwc.ui.activity.search.SearchActivity;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import java.util.List;

import rx.Subscription;

public class MCategoryFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.category_list)
    RecyclerView categoryList;
    /**
     * Cancelled in onDestroy if it is set and still active.
     */
    private Subscription subscribe;
    private ProductService productService;
    private BaseCommonRvAdapter<Category> adapter;


    public static MCategoryFragment newInstance() {
        Bundle bundle = new Bundle();
        MCategoryFragment fragment = new MCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        productService = RetrofitUtil.get().create(ProductService.class);
        getData();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_m_category;
    }


    @Override
    public void initEvent() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    private void getData() {
        // The list-response transformer turns the reply into the category list; any request error
        // reaches error() and is shown as a toast.
        productService.getCategoryList().compose(new HttpListResponseTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<List<Category>>(getContext()) {
                    @Override
                    public void success(List<Category> category) {
                        setAdapter(category);
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                    }
                });
    }

    private void setAdapter(final List<Category> categories) {
        // Every successful load builds a new adapter over the returned list; each item is created
        // with the total category count and true.
        adapter = new BaseCommonRvAdapter<Category>(categories) {
            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                return new CategoryItem(categories.size(), true);
            }

        };
        // All categories arrive in a single response, so load-more is turned off.
        adapter.getHelper().setLoadMoreEnable(false);

        // The layout manager is taken from the view as it stands, so the layout must already give
        // the list a GridLayoutManager, or this cast fails.
        final GridLayoutManager layoutManager = (GridLayoutManager) categoryList.getLayoutManager();
        // an odd last item spans the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 5 categories and a span count of 2, position 4 spans 2 and all other
                // positions span 1; with 4 categories every position spans 1.
                return categories.size() % 2 != 0 && categories.size() - 1 == position ? layoutManager.getSpanCount() : 1;
            }
        });
        categoryList.setLayoutManager(layoutManager);
        categoryList.setAdapter(adapter);
    }


    @OnClick(R.id.ca_search)
    public void onClick(View view) {
        Intent intent = new Intent();
        // Only the search view sets a target activity; the extra tells the search screen it was
        // opened from the mutual shop.
        if (view.getId() == R.id.ca_search) {
            intent.setClass(getContext(), SearchActivity.class);
            intent.putExtra("is_mutual_shop", true);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }
}
