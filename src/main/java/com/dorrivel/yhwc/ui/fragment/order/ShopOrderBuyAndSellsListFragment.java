/*
 * Lists one shop's sell orders for a single status tab, with pull-to-refresh and paging. The tab
 * tag is turned into a status code in init, and that code is packed into the JSON filter sent with
 * every page request. Paging state lives in pageParams: initData resets it, load-more advances it,
 * and a failed load-more steps it back. Cancel and confirm-send actions from list items go through
 * a confirmation dialog to the order service. On success the host activity's update is called, and
 * the host can call orderChangeStatus on each tab so it reloads or drops the changed order.
 */
package com.dorrivel.yhwc.ui.fragment.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.ShopSellOrderAdapter;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.HttpResult;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.params.order.OrderId;
import com.dorrivel.yhwc.data.model.params.page.PageParams;
import com.dorrivel.yhwc.data.model.response.order.SellOrderInfo;
import com.dorrivel.yhwc.data.model.response.order.SellOrderParams;
import com.dorrivel.yhwc.data.service.OrderService;
import com.dorrivel.yhwc.ui.activity.order.ShopOrderBuyAndSellsListActivity;
import com.dorrivel.yhwc.ui.view.ModuleCustomDialog;
import com.dorrivel.yhwc.ui.view.OrderLoadMoreView;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Flowable;

import java.util.List;

public class ShopOrderBuyAndSellsListFragment extends BaseFragment {
    /**
     * Shared paging state: reset by initData, moved forward by the load-more listener, and read by
     * orderChangeStatus to size a full reload.
     */
    private PageParams pageParams = new PageParams();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private ShopSellOrderAdapter adapter;
    /**
     * The tab label passed to newInstance; it selects the status filter and is also handed to the
     * adapter.
     */
    private String tag;
    private String corporationId;
    /**
     * Prebuilt JSON filter holding the corporation id and status code; it is reused unchanged for
     * every page request.
     */
    private String sellOrderParams;
    /**
     * Created on first use and reused, so every dialog shares the same title while the message and
     * buttons are replaced on each call.
     */
    private ModuleCustomDialog.Builder dialogBuilder;

    public static ShopOrderBuyAndSellsListFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        ShopOrderBuyAndSellsListFragment fragment = new ShopOrderBuyAndSellsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_shop_order_buy_and_sells_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tag = getArguments().getString("tag", "");
        corporationId = getActivity().getIntent().getStringExtra("corporation_id");
        // Any tag that matches none of these strings, including the default empty string, yields
        // status 0.
        int orderStatus = tag.equals(getString(R.string.shop_order_obligations)) ? 1 : // 待付款
                          tag.equals(getString(R.string.shop_order_waiting_send_goods)) ? 2 : // 待发货
                          tag.equals(getString(R.string.shop_order_delivered)) ? 3 : // 已发货
                          tag.equals(getString(R.string.shop_order_completed)) ? 4 : // 已完成
                          tag.equals(getString(R.string.shop_order_cancel)) ? 5 : 0; // 已取消
        sellOrderParams = GsonUtil.toJson(new SellOrderParams(corporationId, String.valueOf(orderStatus)));
    }

    @Override
    public void initEvent() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh discards the loaded rows and starts again from the first page.
                initData();
            }
        });
        adapter = new ShopSellOrderAdapter();
        adapter.setCorporationId(corporationId);
        adapter.setTag(tag);
        adapter.setLoadMoreView(new OrderLoadMoreView());
        // Item buttons report a string resource id as the event, which buttonTriggeringMethod uses
        // to pick the action.
        adapter.setListener(new ShopSellOrderAdapter.OnCheckButtonListener() {
            @Override
            public void onCheckButtonEvent(int event, int position) {
                buttonTriggeringMethod(event, position);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageParams.nextPage();
                getSellOrderList(pageParams);
            }
        }, recyclerView);
        adapter.setEmptyView(ViewUtil.createEmptyView(getContext(),"没有订单数据"));
    }

    @Override
    public void initData() {
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        pageParams.resetPage();
        getSellOrderList(pageParams);
    }

    private void getSellOrderList(final PageParams pageParams) {
        RetrofitUtil.create(OrderService.class).getSellOrderList(sellOrderParams, GsonUtil.toJson(pageParams))
                .compose(new HttpResultLoadingTransformer<ListData<SellOrderInfo>>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ListData<SellOrderInfo>>(getActivity()) {
                    @Override
                    public void success(ListData<SellOrderInfo> sellInfoListData) {
                        if (sellInfoListData != null) {
                            adapter.addData(sellInfoListData.list);
                            // When the server reports the current page as the last page, load-more
                            // is switched off; otherwise the adapter is ready for another page.
                            if (sellInfoListData.currentPage == sellInfoListData.totalPage)
                                adapter.loadMoreEnd();
                            else
                                adapter.loadMoreComplete();
                            // The adapter is attached to the RecyclerView only after the first
                            // successful response, and later pages reuse it.
                            if (recyclerView.getAdapter() == null)
                                recyclerView.setAdapter(adapter);
                        }

                        // Every response, including a null body, ends the refresh spinner if one
                        // is showing.
                        if (refresh != null && refresh.isRefreshing())
                            refresh.finishRefresh();
                    }

                    @Override
                    public void error(RequestResultException e) {
                        // If a load-more was in progress, currPage is stepped back by one to
                        // offset the nextPage call that started the failed request, so a retry
                        // asks for the same page.
                        if (adapter.isLoading())
                            pageParams.currPage--;
                        adapter.loadMoreFail();
                        ToastUtil.showShortToast(getActivity(), e.getErrorMessage());
                        if (refresh != null && refresh.isRefreshing())
                            refresh.finishRefresh();
                    }
                });
    }

    private void buttonTriggeringMethod(int id, int position) {
        // Only the cancel and confirm-send events open a dialog; any other id is ignored.
        if (id == R.string.easy_shop_cancel_order)
            showDialog(id, "是否取消订单?", position);
        else if (id == R.string.easy_shop_confirm_send)
            showDialog(id, "是否确认发货?", position);

    }

    public void showDialog(final int id, String msg, final int position) {
        if (dialogBuilder == null) {
            dialogBuilder = new ModuleCustomDialog.Builder(getContext());
            dialogBuilder.setTitle("提示");
        }

        dialogBuilder.setMessage(msg)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The order is looked up by position when the user confirms, not when the
                        // dialog opens, so the position must still be valid in the adapter's data
                        // at that moment.
                        String orderId = adapter.getData().get(position).id;
                        OrderService orderService = RetrofitUtil.create(OrderService.class);
                        if (id == R.string.easy_shop_cancel_order)
                            requestResponse(orderService.shopCancelOrder(GsonUtil.toJson(new OrderId(orderId, corporationId))), orderId);
                        else if (id == R.string.easy_shop_confirm_send)
                            requestResponse(orderService.shopSendGoods(GsonUtil.toJson(new OrderId(orderId, corporationId))), orderId);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Runs a cancel or send request and reports the changed order id on success.
     */
    private void requestResponse(Flowable<HttpResult<String>> flowable, final String orderId) {
        flowable.compose(new HttpResultLoadingTransformer<String>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String s) {
                        // The host is assumed to be ShopOrderBuyAndSellsListActivity; when the
                        // fragment is detached it only reloads its own list.
                        if (getActivity() != null) {
                            ((ShopOrderBuyAndSellsListActivity) getActivity()).update(orderId);
                        } else
                            initData();
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(getActivity(), e.getErrorMessage());
                    }
                });
    }

    /**
     * Returns true when this tab reloaded or removed a row for the order, and false if the order
     * is not in this tab's list or the adapter is not built yet.
     */
    public boolean orderChangeStatus(String orderId) {
        // The all-orders tab cannot just drop a row because the order's status changed but it
        // still belongs here, so everything shown so far is fetched again.
        if (tag.equals(getString(R.string.shop_all_order))) {  // 全部
            if (adapter != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            PageParams pageParams = new PageParams();
            // A separate PageParams asks for all loaded rows in one request; for example, with
            // perPage 10 and currPage 3 it requests 30 rows. The shared pageParams is left
            // unchanged, so later load-more continues from page 3.
            pageParams.perPage = this.pageParams.perPage * this.pageParams.currPage;
            getSellOrderList(pageParams);
            return true;
        } else {
            if (adapter != null) {
                List<SellOrderInfo> list = adapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    // Status tabs drop the matching row locally, because the order has left this
                    // status, and stop at the first match.
                    if (list.get(i).id.equals(orderId)) {
                        list.remove(i);
                        adapter.notifyItemRangeRemoved(i, 1);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public String getTypeTag() {
        return tag;
    }
}
