/*
 * Shows a batch of shop products for multi-select editing, using data handed over in the launching
 * activity's intent. init reads the show type, status, starting page and a JSON product list from
 * the intent, picks which button bar is visible, and builds the adapter from that list. Every
 * MProductManageItem shares positionList, so rows and this fragment see the same selected
 * positions. A button click sets type, and edit() sends the selected ids through
 * MutualService.choose. On success it resets to page 1 and reloads through getData, whose result
 * goes to setAdapter.
 */
package com.dorrivel.yhwc.ui.fragment.n.mutual;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.RvConvertViewHolder;
import com.jallatro.adapter.loadmore.OnLoadMoreListener;
import com.google.gson.reflect.TypeToken;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.n.item.MProductManageItem;
import com.dorrivel.yhwc.base.n.BaseFragment;
import com.dorrivel.yhwc.base.n.HttpSimpleResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.model.ListData;
import com.dorrivel.yhwc.bean.model.params.EditProductParams;
import com.dorrivel.yhwc.bean.model.params.ListParams;
import com.dorrivel.yhwc.bean.model.params.StatusParams;
import com.dorrivel.yhwc.bean.model.response.mutual.ShopProduct;
import com.dorrivel.yhwc.dataService.n.MutualService;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MProductEditFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_edit_unpublish)
    LinearLayout llEditUnpublish;
    @BindView(R.id.ll_edit_publish)
    LinearLayout llEditPublish;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private MutualService mutualService;
    private BaseCommonRvAdapter<ShopProduct> mAdapter;
    /**
     * Read from the intent key "show_type": 101 shows the unpublish bar and 102 shows the publish
     * bar. Any other value leaves both bars as the layout defines them.
     */
    private int mShowType;
    /**
     * Sent as the list filter in getData. When it equals "1", setAdapter turns load-more off.
     */
    private String mStatus;

    /**
     * Holds the list decoded from the intent in init; edit() looks up each selected position in
     * this field.
     */
    private List<ShopProduct> list = new ArrayList<>();
    /**
     * Shared by reference with every row item. It is cleared after a load error, after a failed
     * edit and after a successful edit.
     */
    private List<Integer> positionList = new ArrayList<>();
    /**
     * Starts from the intent key "currentPager" (default 1). getData requests this page, and
     * showNoData(true) resets it to 1.
     */
    private int currentPage = 1;
    private final int LOAD_PAGE_NUM = 20;
    private String type;

    public static MProductEditFragment newInstance() {
        Bundle bundle = new Bundle();
        MProductEditFragment mProductEditFragment = new MProductEditFragment();
        mProductEditFragment.setArguments(bundle);
        return mProductEditFragment;
    }


    @Override
    protected void init() {
        mShowType = mActivity.getIntent().getIntExtra("show_type", -1);
        mStatus = mActivity.getIntent().getStringExtra("status");
        currentPage = mActivity.getIntent().getIntExtra("currentPager", 1);
        // Needs the bound views, so it runs before the adapter is built.
        showButton();
        mutualService = RetrofitUtil.get().create(MutualService.class);
        String json = mActivity.getIntent().getStringExtra("data");
        // The anonymous TypeToken subclass keeps the generic type List<ShopProduct> so Gson can
        // build typed elements.
        list = GsonUtil.fromJson(json, new TypeToken<List<ShopProduct>>() {
        });
        setAdapter(list);

    }

    /**
     * Requests page currentPage of up to LOAD_PAGE_NUM (20) products for mStatus. The call runs on
     * the io scheduler and delivers on the main thread, and the flatMap step turns the wrapped
     * response into its ListData payload.
     */
    private void getData() {
        mutualService.getShopProductList(GsonUtil.toJson(new StatusParams(mStatus)), GsonUtil.toJson
                (new ListParams(currentPage, LOAD_PAGE_NUM, ""))).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).flatMap(new HttpSimpleResponseFlatMapFun1<ListData<ShopProduct>>
                ()).subscribe(new Subscriber<ListData<ShopProduct>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Drops the selection before showNoData(true) empties the adapter, so no stale
                // positions remain.
                positionList.clear();
                showNoData(true);
            }

            @Override
            public void onNext(ListData<ShopProduct> shopProductListData) {
                setAdapter(shopProductListData.list);

            }
        });
    }


    /**
     * The first call creates the adapter over the given list. Later calls replace the adapter's
     * data on page 1 or append to it on higher pages.
     */
    private void setAdapter(List<ShopProduct> list) {
        if (mAdapter == null) {
            mAdapter = new BaseCommonRvAdapter<ShopProduct>(list) {
                @Override
                protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                    // Each row gets the same positionList, so selections made in any row are
                    // visible to edit().
                    return new MProductManageItem(positionList);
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
            // The first build uses >= 20: a list of 20 or more enables load-more, and 19 does not.
            mAdapter.getHelper().setLoadMoreEnable(list.size() >= LOAD_PAGE_NUM);
        } else {
            if (currentPage == 1) {
                mAdapter.getData().clear();
                mAdapter.getData().addAll(list);
                mAdapter.notifyDataSetChanged();
                // On a page-1 reload, load-more stays on only when exactly 20 items came back.
                mAdapter.getHelper().setLoadMoreEnable(list.size() == LOAD_PAGE_NUM);
            } else {
                mAdapter.getData().addAll(list);
                mAdapter.notifyDataSetChanged();
                // The arguments are (empty, full page). For example, 7 items on page 3 give
                // (false, false), so loading stops after these rows.
                mAdapter.getHelper().loadMoreFinish(list.isEmpty(), list.size() == LOAD_PAGE_NUM);
            }
        }

        // Runs after both branches, so status "1" overrides any load-more setting made above.
        if ("1".equals(mStatus)) {
            mAdapter.getHelper().setLoadMoreEnable(false);
        }
        // Empty data shows the no-data view; through showNoData this also resets currentPage to 1.
        showNoData(mAdapter.getData().isEmpty());
    }

    private void showButton() {
        if (mShowType == 101) {
            llEditPublish.setVisibility(View.GONE);
            llEditUnpublish.setVisibility(View.VISIBLE);
        } else if (mShowType == 102) {
            llEditPublish.setVisibility(View.VISIBLE);
            llEditUnpublish.setVisibility(View.GONE);
        }
        // The toolbar's navigation icon closes the host activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_m_product_edit;
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Each button only sets the action string; edit() then sends it together with the selected
     * ids.
     */
    @OnClick({R.id.tv_delete, R.id.tv_choose, R.id.tv_delete_choose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                type = "delete";
                break;
            case R.id.tv_choose:
                type = "preview";
                break;
            case R.id.tv_delete_choose:
                type = "uncertain";
                break;
        }
        edit();
    }

    @OnClick(R.id.tv_cancel)
    public void cancel(View view) {
        mActivity.finish();
    }

    private void showNoData(boolean isShow) {
        // Only the empty case touches the adapter: it clears the rows and resets paging to page 1.
        // The no-data view is toggled either way.
        if (isShow && mAdapter != null) {
            currentPage = 1;
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
        tvNoData.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds one {"id": ...} map for each selected position. With nothing selected it shows a
     * toast and sends no request.
     */
    private void edit() {
        if (positionList.isEmpty()) {
            ToastUtil.showShortToast(mActivity, "请选择商品");
            return;
        }
        List<Map<String, String>> maps = new ArrayList<>();
        for (int p : positionList) {
            Map<String, String> map = new HashMap<>();
            map.put("id", list.get(p).id);
            maps.add(map);
        }

        // EditProductParams carries the id maps plus the action string set in onClick.
        mutualService.choose(GsonUtil.toJson(new EditProductParams(maps, type)))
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
                        ToastUtil.showShortToast(mActivity, "操作失败, 请重试");
                        // Clears the selection and redraws, so rows lose their selected state
                        // after a failure.
                        positionList.clear();
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(Object o) {
                        ToastUtil.showShortToast(mActivity, "操作成功");
                        // Page 1 makes getData's result replace the adapter contents rather than
                        // append to them.
                        currentPage = 1;
                        positionList.clear();
                        getData();
                    }
                });
    }


}
