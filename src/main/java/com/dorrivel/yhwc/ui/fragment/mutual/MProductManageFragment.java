/*
 * Shows a shop's products for one status, published or unpublished, chosen by the string resource
 * id passed to newInstance. init picks the status and button row, attaches drag-to-reorder and
 * loads page one; getData() fetches a page and setAdapter() creates, replaces or appends adapter
 * rows, while pull-to-refresh and the load-more callback move currentPage. The edit buttons pass
 * the current list to a second screen, publish sends every listed id in one request, and onResume
 * reloads everything loaded so far after returning from another screen. Dragging runs through
 * OnChannelDragListener: onStarDrag starts it, onItemMove reorders shopProductList and onEndMove
 * ends it.
 */
package com.dorrivel.yhwc.ui.fragment.mutual;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.ui.fragment.search.ProductListFragment;
import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.jallatro.adapter.item.loadmore.OnLoadMoreListener;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.MutualProductItem;
import com.dorrivel.yhwc.adapter.listener.ItemDragHelperCallBack;
import com.dorrivel.yhwc.adapter.listener.OnChannelDragListener;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.ListParams;
import com.dorrivel.yhwc.data.model.params.shop.EditProductParams;
import com.dorrivel.yhwc.data.model.params.shop.StatusParams;
import com.dorrivel.yhwc.data.model.response.shop.ShopProduct;
import com.dorrivel.yhwc.data.service.ShopService;
import com.dorrivel.yhwc.ui.activity.mutual.MProductManageStep2Activity;
import com.dorrivel.yhwc.ui.activity.mutual.MShopActivity;
import com.dorrivel.yhwc.ui.activity.search.ProductListActivity;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.ViewUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc   :商品管理中已发布和未发布状态
 */

public class MProductManageFragment extends BaseFragment implements OnChannelDragListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ll_unpublished)
    LinearLayout llUnpublished;
    @BindView(R.id.ll_published)
    LinearLayout llPublish;

    private ShopService shopService;

    /**
     * Attached to rvList in init; onStarDrag() hands it a row to begin a drag.
     */
    private ItemTouchHelper mHelper;

    private final int LOAD_PAGE_NUM = 20;
    private int currentPage = 1;
    /**
     * True from onStarDrag() until onEndMove().
     */
    private boolean isMoving = false;
    /**
     * False until the first onResume, so that first resume skips a reload init already did;
     * jumpToPreShop() clears it again so coming back from the shop preview skips one reload.
     */
    private boolean shouldRefresh = false;
    /**
     * String resource id from the "type" argument; only R.string.published and
     * R.string.unpublished set mStatus.
     */
    private int typeRes;
    private String mStatus;
    /**
     * Holds the list passed to the adapter constructor on the first load; drag reordering, the
     * edit buttons and publish all read it.
     */
    private List<ShopProduct> shopProductList = new ArrayList<>();
    private BaseCommonRvAdapter<ShopProduct> mAdapter;

    /**
     * @param type 商品状态已发布或未发布
     */
    public static MProductManageFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        MProductManageFragment fragment = new MProductManageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_m_product_manage;
    }

    @Override
    public void init(Bundle bundle) {
        shopService = RetrofitUtil.get().create(ShopService.class);
        typeRes = getArguments().getInt("type");
        ItemDragHelperCallBack mHelperCallback = new ItemDragHelperCallBack(this);
        mHelper = new ItemTouchHelper(mHelperCallback);
        mHelper.attachToRecyclerView(rvList);
        // Published lists use status "1" and show the published row; unpublished lists use "0" and
        // the other row.
        if (typeRes == R.string.published) {
            llUnpublished.setVisibility(View.GONE);
            llPublish.setVisibility(View.VISIBLE);
            mStatus = "1";
        } else if (typeRes == R.string.unpublished) {
            llUnpublished.setVisibility(View.VISIBLE);
            llPublish.setVisibility(View.GONE);
            mStatus = "0";
        }
        getData(currentPage, LOAD_PAGE_NUM);
    }

    @Override
    public void initEvent() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page one, so setAdapter() replaces the rows.
                currentPage = 1;
                getData(currentPage, LOAD_PAGE_NUM);
            }
        });
    }

    /**
     * 获取商品的列表数据
     *
     * @param pageNumber 页数
     * @param pageSize   每页大小
     */
    private void getData(final int pageNumber, final int pageSize) {
        // Requests one page for mStatus. Page number and size are parameters so onResume can ask
        // for page 1 sized to cover every page loaded so far.
        shopService
                .getShopProductList(GsonUtil.toJson(new StatusParams(mStatus)), GsonUtil
                        .toJson(new ListParams(pageNumber, pageSize, "")))
                .compose(new HttpResultLoadingTransformer<ListData<ShopProduct>>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ListData<ShopProduct>>(getContext()) {
                    @Override
                    public void success(final ListData<ShopProduct> shopProductListData) {
                        setAdapter(shopProductListData);
                        // refresh is checked for null because unbind() sets it to null and a
                        // response can arrive afterwards.
                        if (refresh != null && refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        e.printStackTrace();
                        // A failed later page rolls currentPage back so the next load-more retries
                        // it and keeps load-more enabled; a failed first page clears the list.
                        if (pageNumber > 1 && mAdapter != null) {
                            currentPage--;
                            mAdapter.getHelper().loadMoreFinish(mAdapter.getData().isEmpty(), true);
                        } else {
                            showNoData(true);
                        }
                        if (refresh != null && refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                    }
                });
    }

    /**
     * 设置adapter
     *
     * @param shopProductListData
     */
    private void setAdapter(ListData<ShopProduct> shopProductListData) {
        // Creates the adapter on the first call; later calls replace the rows when currentPage is
        // 1 and append otherwise. Load-more stays on while the server reports more pages:
        // currentPage 2 of totalPage 3 keeps it on, 3 of 3 turns it off.
        if (mAdapter == null) {
            shopProductList = shopProductListData.list;
            mAdapter = new BaseCommonRvAdapter<ShopProduct>(shopProductList) {
                @Override
                protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int type) {
                    return new MutualProductItem(MProductManageFragment.this, mStatus);
                }
            };
            rvList.setAdapter(mAdapter);
            mAdapter.getHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Advance before fetching; the error path in getData() rolls this back.
                    currentPage++;
                    getData(currentPage, LOAD_PAGE_NUM);
                }
            });
            // The adapter's own empty view carries the no-products text; showNoData() here only
            // clears rows.
            mAdapter.getHelper().setEmptyView(ViewUtil.createEmptyView(getContext(), "暂无商品"));
            mAdapter.getHelper().setLoadMoreEnable(shopProductListData.currentPage < shopProductListData.totalPage);
        } else {
            if (currentPage == 1) {
                mAdapter.getData().clear();
                mAdapter.getData().addAll(shopProductListData.list);
                mAdapter.notifyDataSetChanged();
                mAdapter.getHelper().setLoadMoreEnable(shopProductListData.currentPage < shopProductListData.totalPage);
            } else {
                mAdapter.getData().addAll(shopProductListData.list);
                mAdapter.notifyDataSetChanged();
                mAdapter.getHelper()
                        .loadMoreFinish(shopProductListData.list.isEmpty(), shopProductListData.currentPage < shopProductListData.totalPage);
            }
        }
        // Empties the rows if the update left none.
        showNoData(mAdapter.getData().isEmpty());
        // Published lists never page, whatever the server reported.
        if ("1".equals(mStatus)) {
            mAdapter.getHelper().setLoadMoreEnable(false);
        }
    }


    /**
     * The add button replaces the intent with a product search flagged for the mutual shop. The
     * two edit buttons open the step-two screen with show_type 102 or 101, the current list as
     * JSON, the page number and the status, the same keys MProductEditFragment.init reads from its
     * host activity's intent.
     */
    @OnClick({R.id.tv_add_goods, R.id.tv_edit_unpublish, R.id.tv_edit_publish})
    public void onUnPublishedClick(View view) {
        Intent intent = new Intent(getContext(), MProductManageStep2Activity.class);
        switch (view.getId()) {
            case R.id.tv_add_goods:
                intent = new Intent(getContext(), ProductListActivity.class);
                intent.putExtra("search_type", ProductListFragment.TYPE_SEARCH_ID);
                intent.putExtra("search_id", "");
                intent.putExtra("is_mutual_shop", true);
                intent.putExtra("search_is_parent", "0");
                break;
            case R.id.tv_edit_publish:
                intent.putExtra("show_type", 102);
                intent.putExtra("data", GsonUtil.toJson(shopProductList));
                intent.putExtra("currentPager", currentPage);
                intent.putExtra("status", mStatus);
                break;
            case R.id.tv_edit_unpublish:
                intent.putExtra("show_type", 101);
                intent.putExtra("data", GsonUtil.toJson(shopProductList));
                intent.putExtra("currentPager", currentPage);
                intent.putExtra("status", mStatus);
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    @OnClick(R.id.tv_publish)
    public void onPublishedClick(View view) {
        // With nothing listed, only a toast is shown and no request is made.
        if (shopProductList.isEmpty()) {
            ToastUtil.showShortToast(getContext(), "无商品发布");
            return;
        }
        // Every listed product, not a selection, goes into one "sale_up" request as {"id": ...}
        // maps.
        List<Map<String, String>> itemsList = new ArrayList<>();
        for (ShopProduct shopProduct : shopProductList) {
            Map<String, String> itemsMap = new HashMap<>();
            itemsMap.put("id", shopProduct.id);
            itemsList.add(itemsMap);
        }
        shopService
                .choose(GsonUtil.toJson(new EditProductParams(itemsList, "sale_up")))
                .compose(new HttpResultLoadingTransformer<String>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String s) {
                        // Success reloads from page one, so setAdapter() replaces the rows.
                        currentPage = 1;
                        getData(currentPage, LOAD_PAGE_NUM);
                        ToastUtil.showShortToast(MProductManageFragment.this.getContext(), "发布商品成功");
                    }

                    @Override
                    public void error(RequestResultException e) {
                        Logger.i(e.toString());
                        ToastUtil.showShortToast(MProductManageFragment.this.getContext(), "发布商品失败, 请重试");
                        // Failure leaves the rows as they are and redraws them.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    public void shopPreClick() {
        jumpToPreShop();
    }

    private void jumpToPreShop() {
        // Cleared before leaving so the next onResume skips one reload.
        shouldRefresh = false;
        startActivity(new Intent(getContext(), MShopActivity.class));
    }

    @Override
    public void onStarDrag(RecyclerView.ViewHolder holder) {
        isMoving = true;
        refresh.setEnabled(false);
        Logger.i("开始拖动");
        mHelper.startDrag(holder);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from another screen reloads every row loaded so far in one request: with
        // currentPage 3 and 20 per page it asks for page 1 with size 60. The rows are cleared
        // first, so whether setAdapter() replaces (currentPage 1) or appends (later pages), the
        // list ends up holding only the fresh result.
        if (shouldRefresh) {
            if (mAdapter != null) {
                mAdapter.getData().clear();
            }
            getData(1, currentPage * LOAD_PAGE_NUM);
        } else {
            shouldRefresh = true;
        }
    }

    /**
     * Only clears rows; the empty message here comes from the adapter's empty view, not tvNoData.
     */
    private void showNoData(boolean isVisibility) {
        if (isVisibility && mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemMove(int oldPosition, int newPosition) {
        Logger.i(oldPosition + "     " + newPosition);
        ShopProduct product = shopProductList.get(oldPosition);
        shopProductList.remove(product);
        shopProductList.add(newPosition, product);
        mAdapter.notifyItemMoved(oldPosition, newPosition);
    }

    @Override
    public void onEndMove(RecyclerView.ViewHolder viewHolder) {
        isMoving = false;
        refresh.setEnabled(true);
    }
}
