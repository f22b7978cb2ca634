/*
 * Shows a paged list of popularize records filtered by one of four tab labels, and refreshes every
 * tab's count from each response. The selected tab sets `type`, which is sent with the page number
 * and page size to `MutualService`. `getData` feeds each result to `setAdapter` (which fills or
 * extends the list) and to `setButtonTitle`. `currentPage`, `type` and `subscription` are shared
 * by the request, the load-more listener and the tab clicks. A tab click cancels any pending
 * request and resets paging to page 1.
 */
package com.dorrivel.yhwc.ui.activity.n;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.RvConvertViewHolder;
import com.jallatro.adapter.loadmore.OnLoadMoreListener;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.n.item.PopularizeItem;
import com.dorrivel.yhwc.base.n.BaseActivity;
import com.dorrivel.yhwc.base.n.HttpSimpleResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.model.params.ListParams;
import com.dorrivel.yhwc.bean.model.params.TypeParams;
import com.dorrivel.yhwc.bean.model.response.PopularizeDataResponse;
import com.dorrivel.yhwc.bean.model.response.mutual.Popularize;
import com.dorrivel.yhwc.dataService.n.MutualService;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MPopularizeActivity extends BaseActivity {

    @BindView(R.id.tv_has_read)
    TextView tvHasRead;
    @BindView(R.id.tv_has_consume)
    TextView tvHasConsume;
    @BindView(R.id.tv_has_register)
    TextView tvHasRegister;
    @BindView(R.id.tv_shopkeeper)
    TextView tvShopkeeper;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Page size: a page of exactly 20 items is taken to mean more may follow, so 20 items enables
     * load-more and 19 disables it.
     */
    private final int LOAD_DATA_NUM = 20;
    /**
     * 1-based page index; load-more raises it before requesting and `onError` lowers it again, so
     * it stays on the last page that loaded.
     */
    private int currentPage = 1;
    /**
     * Remembered so `setSelected` can reset this tab's style when another is chosen.
     */
    private TextView lastSelectedTv;
    private BaseCommonRvAdapter<Popularize> mAdapter;
    private MutualService mutualService;
    private String type = "1";
    /**
     * Kept so a tab switch can unsubscribe, stopping a stale response for the old type from being
     * shown as page 1 of the new one.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_m_popularize;
    }

    @Override
    protected void init() {
        lastSelectedTv = tvHasRead;
        // The same view is passed as both current and last; `setSelected` resets `lastTv` first,
        // so the read tab ends up pressed.
        setSelected(lastSelectedTv, lastSelectedTv);
        // Must be created before `getData`, which uses it.
        mutualService = RetrofitUtil.get().create(MutualService.class);
        getData();
    }

    private void getData() {
        // The request runs on the io scheduler, and results are observed on the main thread
        // because the callbacks update views.
        subscription = mutualService.getPopularizeList(GsonUtil.toJson(new TypeParams(type)), GsonUtil.toJson(new ListParams(currentPage, LOAD_DATA_NUM, ""))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpSimpleResponseFlatMapFun1<PopularizeDataResponse<Popularize>>())
                .subscribe(new Subscriber<PopularizeDataResponse<Popularize>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed later page keeps the listed items and steps the page back; any
                        // other failure shows the empty-state text.
                        ToastUtil.showShortToast(MPopularizeActivity.this, e.toString());
                        if (currentPage > 1) {
                            currentPage--;
                            if (mAdapter != null) {
                                // The second argument is true, as it is at the end of `setAdapter`
                                // for a full page, so loading more stays possible after the
                                // failure.
                                mAdapter.getHelper().loadMoreFinish(false, true);
                            }
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(PopularizeDataResponse<Popularize> popularizeDataResponse) {
                        // Counts are refreshed on every page, including appended ones.
                        setAdapter(popularizeDataResponse.list);
                        setButtonTitle(popularizeDataResponse);
                    }
                });
    }

    private void setButtonTitle(PopularizeDataResponse<Popularize> popularizeDataResponse) {
        tvHasRead.setText("已读\n(" + popularizeDataResponse.readerTotal + ")");
        tvHasConsume.setText("已消费\n(" + popularizeDataResponse.activeTotal + ")");
        tvHasRegister.setText("已注册\n(" + popularizeDataResponse.memberTotal + ")");
        tvShopkeeper.setText("店主\n(" + popularizeDataResponse.vipTotal + ")");
    }

    private void setAdapter(List<Popularize> data) {
        // The first response builds the adapter and wires load-more; later responses reuse it.
        if (mAdapter == null) {
            mAdapter = new BaseCommonRvAdapter<Popularize>(data) {

                @Override
                protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                    return new PopularizeItem();
                }
            };
            mAdapter.getHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The page advances before the request, and a failure steps it back in
                    // `onError`.
                    currentPage++;
                    getData();
                }
            });
            rvList.setAdapter(mAdapter);
            mAdapter.getHelper().setLoadMoreEnable(data.size() == LOAD_DATA_NUM);
        } else {
            // Page 1 (after a tab switch) replaces all items; any later page is appended to the
            // end.
            if (currentPage == 1) {
                mAdapter.getData().clear();
                mAdapter.getData().addAll(data);
                mAdapter.notifyDataSetChanged();
                mAdapter.getHelper().setLoadMoreEnable(data.size() == LOAD_DATA_NUM);
            } else {
                mAdapter.getData().addAll(data);
                mAdapter.notifyDataSetChanged();
                // For example, a final page of 7 items is appended and further loading is turned
                // off, since 7 is not 20.
                mAdapter.getHelper().loadMoreFinish(data.isEmpty(), (data.size() == LOAD_DATA_NUM));
            }
        }
        // The empty-state text follows the adapter's total item count, not just the size of this
        // page.
        tvNoData.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Only ever turns load-more on; it never turns it off.
     */
    private void setLoadEnable(List<Popularize> data) {
        if (data.size() >= LOAD_DATA_NUM) {
            mAdapter.getHelper().setLoadMoreEnable(true);
        }
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.tv_has_read, R.id.tv_has_register, R.id.tv_has_consume, R.id.tv_shopkeeper})
    public void onClick(View view) {
        // Restyles before `lastSelectedTv` is updated; clicking the already selected tab resets it
        // and presses it again.
        setSelected((TextView) view, lastSelectedTv);
        // The type codes do not follow screen order: consume sends "3" and register sends "2".
        switch (view.getId()) {
            case R.id.tv_has_read:
                type = "1";
                break;
            case R.id.tv_has_consume:
                type = "3";
                break;
            case R.id.tv_has_register:
                type = "2";
                break;
            case R.id.tv_shopkeeper:
                type = "4";
                break;
        }
        lastSelectedTv = (TextView) view;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Reset so `setAdapter` replaces the list instead of appending the new type's items.
        currentPage = 1;
        getData();
    }


    /**
     * The last tab is reset before the current one is pressed, so when both are the same view it
     * ends pressed.
     */
    private void setSelected(TextView currentTv, TextView lastTv) {
        lastTv.setBackgroundResource(R.drawable.time_quantum_normal);
        lastTv.setTextColor(Color.parseColor("#333333"));
        currentTv.setBackgroundResource(R.drawable.time_quantum_press);
        currentTv.setTextColor(getResources().getColor(R.color.white));
    }
}
