/*
 * Shows one tab of the order list. The tab name passed in the arguments picks an order status, and
 * each load sends that status plus the current page parameters to OrderService, appending the
 * returned page to an adapter built on the first success. Pull-to-refresh, and returning to a
 * visible tab that has already loaded, reset the page parameters and clear the adapter before
 * loading again. Scrolling to the end advances the page and loads the next one. adapter,
 * listParams and orderListParams are shared by all these paths.
 */
package com.dorrivel.yhwc.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.CustomLoadMoreView;
import com.dorrivel.yhwc.adapter.OrderBuyAdapter;
import com.dorrivel.yhwc.adapter.itemdecoration.DividerItemDecoration;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.ListParams;
import com.dorrivel.yhwc.data.model.params.order.OrderListParams;
import com.dorrivel.yhwc.data.model.response.order.Order;
import com.dorrivel.yhwc.data.service.OrderService;
import com.dorrivel.yhwc.ui.activity.main.MainActivity;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @Description: 订单列表
 */
public class OrderListFragment extends BaseFragment {

  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.no_data) TextView noData;
  @BindArray(R.array.order_tab_name) String[] tabs;
  @BindView(R.id.refresh) SmartRefreshLayout refresh;
  /**
   * Created on the first successful response, so it stays null until a load succeeds; onResume
   * relies on that null.
   */
  private OrderBuyAdapter adapter;
  private OrderListParams orderListParams;
  /**
   * Page cursor: replaced by a fresh instance on each refresh and advanced by nextPage for
   * load-more.
   */
  private ListParams listParams = new ListParams();
  private OrderService orderService;

  /**
   * The tab name must equal an entry of the order_tab_name array for init to select a status.
   */
  public static OrderListFragment newInstance(String tabName) {
    Bundle bundle = new Bundle();
    bundle.putString("tab_name", tabName);
    OrderListFragment fragment = new OrderListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void init(Bundle savedInstanceState) {
    orderService = RetrofitUtil.create(OrderService.class);

    recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

    String fragTabName = getArguments().getString("tab_name");

    // order status sent to the server for each tab, in tab order
    int[] tab = {0, 1, 4, 2, 3};
    // Maps tab index to a status through tab. For example, a name equal to tabs[2] selects status
    // 4 and tabs[3] selects 2. If nothing matches, orderListParams stays null; if several entries
    // match, the last one wins. The array may hold at most five entries, or tab[i] goes out of
    // range.
    for (int i = 0; i < tabs.length; i++) {
      if (tabs[i].equals(fragTabName)) {
        orderListParams = new OrderListParams(tab[i]);
      }
    }

    setLazyLoad(false);
  }

  @Override
  public void initData() {
    //刷新的时候清除数据
    if (adapter != null) {
      // Clears the existing adapter in place, so its empty view and load-more setup survive and
      // the next response refills it.
      adapter.getData().clear();
      adapter.notifyDataSetChanged();
    }
    // A fresh ListParams restarts paging from its initial page.
    listParams = new ListParams();
    initOrderList();
  }

  @Override
  public void initEvent() {
    refresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        initData();
      }
    });
  }

  private void initOrderList() {
    // Both parameter objects are serialized to JSON at call time, so a load-more request carries
    // the page just advanced.
    orderService
        .getOrderList(GsonUtil.toJson(orderListParams), GsonUtil.toJson(listParams))
        .compose(new HttpResultLoadingTransformer<ListData<Order>>())
        .as(RxLifecycleUtils.<ListData<Order>>bindLifecycle(this))
        .subscribe(
            new BaseSubscriber<ListData<Order>>(getContext()) {
              @Override
              public void success(final ListData<Order> data) {
                // Only the first success builds the adapter: an empty view whose button opens
                // MainActivity at position 0, a no-more-orders footer, and the load-more listener.
                // Later responses only append.
                if (adapter == null) {
                  View view = View.inflate(getContext(), R.layout.fragment_order_tab_empty, null);
                  view.findViewById(R.id.btGo)
                      .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                          startActivity(new Intent(getContext(), MainActivity.class)
                              .putExtra("extra_position", 0));
                        }
                      });

                  adapter = new OrderBuyAdapter();
                  adapter.setFragment(OrderListFragment.this);
                  adapter.setLoadMoreView(new CustomLoadMoreView(null, null, "没有更多订单了"));
                  adapter.setEmptyView(view);

                  adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                      // Advances the page before requesting it.
                      listParams.nextPage();
                      initOrderList();
                    }
                  }, recyclerView);

                  recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                  recyclerView.setAdapter(adapter);
                }
                adapter.addData(data.list);

                // Uses exact equality: page 3 of 3 ends load-more and shows the footer, while page
                // 2 of 3 keeps load-more enabled.
                if (data.currentPage == data.totalPage) {
                  adapter.loadMoreEnd();
                } else {
                  adapter.loadMoreComplete();
                }

                // Load-more responses also arrive here, so the header is finished only when a pull
                // refresh is running.
                if (refresh.isRefreshing()) {
                  refresh.finishRefresh();
                }
              }

              @Override
              public void error(RequestResultException e) {
                // Before the first success there is no adapter, so a failed first load only stops
                // the refresh header.
                if (adapter != null) {
                  adapter.loadMoreFail();
                }
                if (refresh.isRefreshing()) {
                  refresh.finishRefresh();
                }
              }
            }
        );
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads only the tab the user sees, and only after a first load has built the adapter.
    if (getUserVisibleHint()) {
      if (adapter != null) {
        initData();
      }
    }
  }

  @Override
  public int getLayoutRes() {
    return R.layout.fragment_order_tab;
  }
}
