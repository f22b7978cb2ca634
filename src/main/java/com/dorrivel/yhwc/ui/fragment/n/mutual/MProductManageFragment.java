/*
 * Lists the shop's products for one tab, chosen by the string resource id passed to newInstance.
 * R.string.published maps to status "1" and R.string.unpublished to "0", and each tab shows its
 * own bottom bar. Pull-to-refresh, load-more and init all load through getData using currentPage,
 * and setAdapter creates, replaces or appends rows. Rows can be reordered by dragging through an
 * ItemTouchHelper, and isMoving blocks pull-to-refresh while a drag runs. The edit buttons open
 * MProductManageStep2Activity with the current list as JSON. The publish button sends every listed
 * id with the "sale_up" action.
 */
package com.dorrivel.yhwc.ui.fragment.n.mutual;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.RvConvertViewHolder;
import com.jallatro.adapter.loadmore.OnLoadMoreListener;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.listener.ItemDragHelperCallBack;
import com.dorrivel.yhwc.adapter.listener.OnChannelDragListener;
import com.dorrivel.yhwc.adapter.n.item.MutualProductItem;
import com.dorrivel.yhwc.base.n.BaseFragment;
import com.dorrivel.yhwc.base.n.HttpSimpleResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.model.ListData;
import com.dorrivel.yhwc.bean.model.params.EditProductParams;
import com.dorrivel.yhwc.bean.model.params.ListParams;
import com.dorrivel.yhwc.bean.model.params.StatusParams;
import com.dorrivel.yhwc.bean.model.response.mutual.ShopProduct;
import com.dorrivel.yhwc.dataService.n.MutualService;
import com.dorrivel.yhwc.ui.activity.n.MProductManageStep2Activity;
import com.dorrivel.yhwc.ui.activity.n.MShopActivity;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MProductManageFragment extends BaseFragment implements OnChannelDragListener {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_unpublished)
    LinearLayout llUnpublished;
    @BindView(R.id.ll_published)
    LinearLayout llPublish;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private MutualService mutualService;
    private BaseCommonRvAdapter<ShopProduct> mAdapter;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout refresh;

    /**
     * A string resource id taken from the arguments. Only the published and unpublished ids set
     * mStatus; any other value leaves it null.
     */
    private int typeRes;
    private String mStatus;
    private final int LOAD_PAGE_NUM = 20;
    private int currentPage = 1;
    private ItemTouchHelper mHelper;
    /**
     * True from onStarDrag until onEndMove; checkCanDoRefresh reads it.
     */
    private boolean isMoving = false;
    /**
     * Stays false through the first onResume so the load started in init is not repeated.
     * jumpToPreShop clears it again.
     */
    private boolean shouldRefresh = false;
    /**
     * Set to the first page's list, which is handed to the adapter. onItemMove, the edit intents
     * and publishing all read this field.
     */
    private List<ShopProduct> shopProductList = new ArrayList<>();


    /**
     * stringRes is stored under "type", and init reads it back as typeRes.
     */
    public static MProductManageFragment newInstance(int stringRes) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", stringRes);
        MProductManageFragment mProductListFragment = new MProductManageFragment();
        mProductListFragment.setArguments(bundle);
        return mProductListFragment;
    }

    @Override
    protected void init() {
        mutualService = RetrofitUtil.get().create(MutualService.class);
        typeRes = getArguments().getInt("type");
        // The callback reports drag events back through this fragment's OnChannelDragListener
        // methods.
        ItemDragHelperCallBack callBack = new ItemDragHelperCallBack(this);
        mHelper = new ItemTouchHelper(callBack);
        mHelper.attachToRecyclerView(rvList);

        if (typeRes == R.string.published) {
            llUnpublished.setVisibility(View.GONE);
            llPublish.setVisibility(View.VISIBLE);
            mStatus = "1";
        } else if (typeRes == R.string.unpublished) {
            llUnpublished.setVisibility(View.VISIBLE);
            llPublish.setVisibility(View.GONE);
            mStatus = "0";
        }

        getData();
    }

    private void getData() {
        mutualService.getShopProductList(GsonUtil.toJson(new StatusParams(mStatus)), GsonUtil.toJson
                (new ListParams(currentPage, LOAD_PAGE_NUM, ""))).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).flatMap(new HttpSimpleResponseFlatMapFun1<ListData<ShopProduct>
                >()).subscribe(new Subscriber<ListData<ShopProduct>>() {
            @Override
            public void onCompleted() {
                // Stops the pull-to-refresh header once the request stream ends.
                if (refresh.isRefreshing())
                    refresh.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A failed later page steps currentPage back so a retry asks for the same page.
                // For example, if page 3 fails, currentPage drops to 2 and the next load-more
                // raises it to 3 again. A failed first page shows the empty view instead.
                if (currentPage > 1 && mAdapter != null) {
                    currentPage--;
                    mAdapter.getHelper().loadMoreFinish(false, true);
                } else {
                    showNoData(true);
                }
                if (refresh.isRefreshing())
                    refresh.refreshComplete();
            }

            @Override
            public void onNext(ListData<ShopProduct> shopProductListData) {
                if (refresh.isRefreshing())
                    refresh.refreshComplete();
                setAdapter(shopProductListData);
            }
        });

    }

    /**
     * The first call adopts the returned list as the adapter's data. Later calls replace the rows
     * on page 1 or append them on higher pages.
     */
    private void setAdapter(ListData<ShopProduct> shopProductListData) {
        if (mAdapter == null) {
            shopProductList = shopProductListData.list;
            mAdapter = new BaseCommonRvAdapter<ShopProduct>(shopProductList) {
                @Override
                protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                    // Rows get this fragment and the status, which lets them start drags and call
                    // shopPreClick.
                    return new MutualProductItem(MProductManageFragment.this, mStatus);
                }
            };
            rvList.setAdapter(mAdapter);
            mAdapter.getHelper().setOnLoadMoreListener(new OnLoadMoreListener() {

                @Override
                public void onLoadMore() {
                    currentPage++;
                    getData();
                }
            });
            // Load-more starts on only when the first page came back full: 20 items turns it on,
            // and 19 leaves it off.
            mAdapter.getHelper().setLoadMoreEnable(shopProductList.size() == LOAD_PAGE_NUM);

        } else {
            if (currentPage == 1) {
                mAdapter.getData().clear();
                mAdapter.getData().addAll(shopProductListData.list);
                mAdapter.notifyDataSetChanged();
                mAdapter.getHelper().setLoadMoreEnable(shopProductListData.list.size() == LOAD_PAGE_NUM);
            } else {
                mAdapter.getData().addAll(shopProductListData.list);
                mAdapter.notifyDataSetChanged();
                // The arguments are (empty, full page). For example, a page of 20 keeps loading,
                // and 0 items reports an empty result.
                mAdapter.getHelper().loadMoreFinish(shopProductListData.list.isEmpty(), shopProductListData.list.size()
                        == LOAD_PAGE_NUM);
            }
        }
        // The empty check runs before the status override, so the published tab still shows its
        // empty view but never pages.
        showNoData(mAdapter.getData().isEmpty());
        if ("1".equals(mStatus)) {
            mAdapter.getHelper().setLoadMoreEnable(false);
        }

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_m_product_manage;
    }

    @Override
    protected void initEvent() {
        refresh.setLastUpdateTimeRelateObject(this);
        refresh.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // A pull starts only when the list is scrolled to the top and no row is being
                // dragged.
                return checkContentCanBePulledDown(frame, rvList, header) && !isMoving;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Page 1 makes setAdapter replace the rows rather than append.
                currentPage = 1;
                getData();
            }
        });
    }


    /**
     * show_type is 100 for adding goods, 101 for editing unpublished items and 102 for editing
     * published ones. The edit cases also pass the list, page and status under the keys
     * MProductEditFragment reads.
     */
    @OnClick({R.id.tv_add_goods, R.id.tv_edit_unpublish, R.id.tv_edit_publish})
    public void onUnPublishedClick(View view) {
        Intent intent = new Intent(mActivity, MProductManageStep2Activity.class);
        switch (view.getId()) {
            case R.id.tv_add_goods:
                intent.putExtra("show_type", 100);
                break;
            case R.id.tv_edit_unpublish:
                intent.putExtra("show_type", 101);
                intent.putExtra("data", GsonUtil.toJson(shopProductList));
                intent.putExtra("currentPager", currentPage);
                intent.putExtra("status", mStatus);
                break;
            case R.id.tv_edit_publish:
                intent.putExtra("show_type", 102);
                intent.putExtra("data", GsonUtil.toJson(shopProductList));
                intent.putExtra("currentPager", currentPage);
                intent.putExtra("status", mStatus);
                break;
        }

        startActivity(intent);
    }

    @OnClick(R.id.tv_publish)
    public void onPublishedClick(View view) {
        // With an empty list it shows a toast and sends no request.
        if (shopProductList.isEmpty()) {
            ToastUtil.showShortToast(mActivity, "无商品发布");
            return;
        }
        List<Map<String, String>> maps = new ArrayList<>();
        for (ShopProduct p : shopProductList) {
            Map<String, String> map = new HashMap<>();
            map.put("id", p.id);
            maps.add(map);
        }
        // Every product currently in shopProductList is sent with the "sale_up" action.
        mutualService.choose(GsonUtil.toJson(new EditProductParams(maps, "sale_up")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpSimpleResponseFlatMapFun1<>())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.i(e.toString());
                        ToastUtil.showShortToast(mActivity, "发布商品失败, 请重试");
                        // On failure the rows are redrawn. On success only a toast appears and the
                        // list is not reloaded.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(Object o) {
                        ToastUtil.showShortToast(mActivity, "发布商品成功");
                    }
                });
    }


    /**
     * Public entry point for holders of the fragment reference, such as the row items.
     */
    public void shopPreClick() {
        jumpToPreShop();
    }


    private void jumpToPreShop() {
        // Clearing the flag stops the next onResume, on return from the shop screen, from
        // auto-refreshing.
        shouldRefresh = false;
        Intent intent = new Intent(mActivity, MShopActivity.class);
        startActivity(intent);
    }


    /**
     * 移动时  不处理下拉刷新
     *
     * @param baseViewHolder
     */
    @Override
    public void onStarDrag(RecyclerView.ViewHolder baseViewHolder) {
        // Set before the drag starts so pull-to-refresh is refused for its whole length.
        isMoving = true;
        Logger.i("开始拖动");
        mHelper.startDrag(baseViewHolder);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the first triggers an auto-refresh unless shouldRefresh was cleared.
        // It runs after a 400 ms delay, and the null check covers refresh having been cleared by
        // unbinding in the meantime.
        if (shouldRefresh) {
            refresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refresh != null) {
                        refresh.autoRefresh();
                    }
                }
            }, 400);
        } else {
            shouldRefresh = true;
        }
    }


    /**
     * Clears the rows when showing the empty state. Unlike the edit screen, it leaves currentPage
     * unchanged.
     */
    private void showNoData(boolean isShow) {
        if (isShow && mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
        tvNoData.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemMove(int starPos, int endPos) {
        Logger.i("" + starPos + "     " + endPos);
        // Moves the item by removing it and reinserting it at endPos. For example, [A,B,C] with 0
        // to 2 becomes [B,C] and then [B,C,A]. notifyItemMoved then animates just that row.
        ShopProduct shopProduct = shopProductList.get(starPos);
        shopProductList.remove(shopProduct);
        shopProductList.add(endPos, shopProduct);
        mAdapter.notifyItemMoved(starPos, endPos);
    }

    /**
     * 移动结束  处理下拉刷新
     *
     * @param viewHolder
     */
    @Override
    public void onEndMove(RecyclerView.ViewHolder viewHolder) {
        isMoving = false;
    }
}
