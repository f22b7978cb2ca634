/*
 * Lets the user pick products from a list handed over by the host activity and apply one batch
 * action to them. init reads the show type, status, page number and a JSON product list from the
 * activity's intent, shows the matching button row and fills the adapter. Every row item shares
 * positionList, which edit() reads as the chosen indexes into list. The action buttons set type
 * and call edit(), which posts the chosen ids and on success reloads page one through getData()
 * and setAdapter(). Paging state lives in currentPage, advanced by the adapter's load-more
 * callback.
 */
package com.dorrivel.yhwc.ui.fragment.mutual;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.jallatro.adapter.item.loadmore.OnLoadMoreListener;
import com.google.gson.reflect.TypeToken;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.MProductManageItem;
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
import com.dorrivel.yhwc.ui.view.ModuleCustomDialog;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MProductEditFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_edit_publish)
    LinearLayout llEditPublish;
    @BindView(R.id.ll_edit_unpublish)
    LinearLayout llEditUnpublish;

    /**
     * Set from the "show_type" extra; showButton() reacts only to 101 and 102, so any other value,
     * including the default -1, leaves both button rows as laid out.
     */
    private int mShowType;
    /**
     * Status filter sent with every list request; "1" also turns load-more off in setAdapter().
     */
    private String mStatus;
    private BaseCommonRvAdapter<ShopProduct> mAdapter;

    private ShopService shopService;
    /**
     * Products parsed from the intent's "data" extra; edit() resolves each index in positionList
     * against this list.
     */
    private List<ShopProduct> list = new ArrayList<>();
    /**
     * The same instance is passed to every MProductManageItem the adapter creates, so row
     * selection and edit() see one list; it is cleared after either outcome of edit() and when
     * getData() fails.
     */
    private List<Integer> positionList = new ArrayList<>();
    /**
     * Page to request next; starts from the "currentPager" extra, grows on load-more, and falls
     * back to 1 after a successful edit or whenever showNoData(true) runs with an adapter present.
     */
    private int currentPage = 1;
    /**
     * Page size. A page shorter than this counts as the last one.
     */
    private final int LOAD_PAGE_NUM = 20;
    /**
     * Action name sent by edit(); left unchanged when onClick gets an id it does not list.
     */
    private String type;

    public static MProductEditFragment newInstance() {
        Bundle bundle = new Bundle();
        MProductEditFragment fragment = new MProductEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(Bundle bundle) {
        // Reads extras from the host activity's intent rather than from this fragment's arguments,
        // which newInstance leaves empty.
        Intent intent = getActivity().getIntent();
        mShowType = intent.getIntExtra("show_type", -1);
        mStatus = intent.getStringExtra("status");
        currentPage = intent.getIntExtra("currentPager", 1);
        // Runs after mShowType is set, because showButton() picks the button row from it.
        showButton();
        shopService = RetrofitUtil.create(ShopService.class);
        // Parses the "data" JSON into the product list that also backs the first adapter.
        list = GsonUtil.fromJson(intent.getStringExtra("data"), new TypeToken<List<ShopProduct>>() {});
        setAdapter(list);
    }

    @Override
    public void initEvent() {

    }

    /**
     * Requests page currentPage for status mStatus, LOAD_PAGE_NUM per page; success hands the page
     * to setAdapter(), failure clears the selection and empties the list through showNoData(true).
     */
    private void getData() {
        shopService
                .getShopProductList(GsonUtil.toJson(new StatusParams(mStatus)), GsonUtil
                        .toJson(new ListParams(currentPage, LOAD_PAGE_NUM, "")))
                .compose(new HttpResultLoadingTransformer<ListData<ShopProduct>>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ListData<ShopProduct>>(getContext()) {
                    @Override
                    public void success(ListData<ShopProduct> shopProductListData) {
                        setAdapter(shopProductListData.list);
                    }

                    @Override
                    public void error(RequestResultException e) {
                        e.printStackTrace();
                        positionList.clear();
                        showNoData(true);
                    }
                });
    }

    /**
     * Creates the adapter on the first call; later calls replace the rows when currentPage is 1
     * and append otherwise. Load-more stays on only while a page comes back full: with
     * LOAD_PAGE_NUM 20, a page of 20 keeps it on and a page of 15 turns it off.
     */
    private void setAdapter(List<ShopProduct> shopProductList) {
        if (mAdapter == null) {
            mAdapter = new BaseCommonRvAdapter<ShopProduct>(shopProductList) {
                @Override
                protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int type) {
                    // Each row item gets positionList so selections land in the list edit() reads.
                    return new MProductManageItem(positionList);
                }
            };
            rvList.setAdapter(mAdapter);
            mAdapter.getHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Advance before fetching so getData() asks for the next page.
                    currentPage++;
                    getData();
                }
            });
            // First fill: 20 or more rows enables load-more, fewer than 20 means there is no
            // further page.
            mAdapter.getHelper().setLoadMoreEnable(shopProductList.size() < LOAD_PAGE_NUM ? false : true);
        } else {
            if (currentPage == 1) {
                // Page one replaces all rows, as happens after a successful edit resets
                // currentPage.
                mAdapter.getData().clear();
                mAdapter.getData().addAll(shopProductList);
                mAdapter.notifyDataSetChanged();
                mAdapter.getHelper().setLoadMoreEnable(shopProductList.size() == LOAD_PAGE_NUM ? true : false);
            } else {
                mAdapter.getData().addAll(shopProductList);
                mAdapter.notifyDataSetChanged();
                // Reports the finished load; an empty page and a short page both end further
                // loading.
                mAdapter.getHelper()
                        .loadMoreFinish(shopProductList.isEmpty(), shopProductList.size() == LOAD_PAGE_NUM ? true : false);
            }
        }
        // Status "1" lists never page, whatever the size checks above decided.
        if ("1".equals(mStatus)) {
            mAdapter.getHelper().setLoadMoreEnable(false);
        }
        // Shows the empty notice when no rows remain after the update.
        showNoData(mAdapter.getData().isEmpty());
    }

    private void showButton() {
        // 101 shows the unpublish row and 102 the publish row, hiding the other one.
        if (mShowType == 101) {
            llEditPublish.setVisibility(View.GONE);
            llEditUnpublish.setVisibility(View.VISIBLE);
        } else if (mShowType == 102) {
            llEditPublish.setVisibility(View.VISIBLE);
            llEditUnpublish.setVisibility(View.GONE);
        }
        // The toolbar's back arrow closes the host activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Maps the tapped button to an action name, then runs edit() with it.
     */
    @OnClick({R.id.tv_delete, R.id.tv_delete_choose, R.id.tv_choose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                type = "delete";
                break;
            case R.id.tv_delete_choose:
                type = "uncertain";
                break;
            case R.id.tv_choose:
                type = "preview";
                break;
            default:
                break;
        }
        edit();
    }

    @OnClick(R.id.tv_cancel)
    public void cancel(View view) {
        getActivity().finish();
    }

    /**
     * When true and an adapter exists, also resets paging to page 1 and clears all rows before
     * showing the notice.
     */
    private void showNoData(boolean isVisibility) {
        if (isVisibility && mAdapter != null) {
            currentPage = 1;
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
        tvNoData.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_m_product_edit;
    }

    /**
     * Stops with a one-button dialog when nothing is selected. Otherwise builds one {"id": ...}
     * map per selected index, so positions [0, 2] give the ids of list entries 0 and 2, and sends
     * them with type in a single request.
     */
    private void edit() {
        if (positionList.isEmpty()) {
            new ModuleCustomDialog.Builder(getContext())
                    .setMessage("亲，请选择商品！")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setSingle(true)
                    .create()
                    .show();
            return;
        }
        List<Map<String, String>> itemsList = new ArrayList<>();
        for (int position : positionList) {
            Map<String, String> itemsMap = new HashMap<>();
            itemsMap.put("id", list.get(position).id);
            itemsList.add(itemsMap);
        }
        shopService
                .choose(GsonUtil.toJson(new EditProductParams(itemsList, type)))
                .compose(new HttpResultLoadingTransformer<String>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String s) {
                        ToastUtil.showShortToast(MProductEditFragment.this.getContext(), "操作成功");
                        // Success restarts from page one and clears the selection before
                        // refetching, so setAdapter() replaces rather than appends.
                        currentPage = 1;
                        positionList.clear();
                        getData();
                    }

                    @Override
                    public void error(RequestResultException e) {
                        Logger.i(e.toString());
                        ToastUtil.showShortToast(MProductEditFragment.this.getContext(), "操作失败, 请重试");
                        // Failure keeps the rows but drops the selection and redraws them.
                        positionList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
}
