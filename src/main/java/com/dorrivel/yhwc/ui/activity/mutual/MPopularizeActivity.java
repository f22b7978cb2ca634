/*
 * Shows promotion results as a paged list filtered by one of four categories, with a total for
 * each category shown on its button. init highlights the first button, creates the service and
 * loads page 1. getData sends the current type and indexPage. A success fills or extends the list
 * through setAdapter and refreshes the four totals; a failure steps the page back. Clicking a
 * category changes type, resets indexPage to 1 and fetches again, so setAdapter replaces the list
 * instead of appending to it.
 */
package com.dorrivel.yhwc.ui.activity.mutual;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.jallatro.adapter.item.loadmore.OnLoadMoreListener;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.PopularizeItem;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.ListParams;
import com.dorrivel.yhwc.data.model.params.mutual.TypeParams;
import com.dorrivel.yhwc.data.model.response.shop.Popularize;
import com.dorrivel.yhwc.data.model.response.shop.PopularizeDataResponse;
import com.dorrivel.yhwc.data.service.ShopService;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import java.util.List;

//移动端  推广效果
public class MPopularizeActivity extends BaseActivity{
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


    private ShopService mShopService;
    /**
     * Page size. A response with exactly this many items is taken to mean more pages may follow:
     * 20 items turns load-more on, and 13 turns it off.
     */
    private final int LOAD_DATA_NUM = 20;
    /**
     * Page number starting at 1. Load-more raises it, a failed load-more lowers it again, and a
     * category switch resets it to 1.
     */
    private int indexPage = 1;

    /**
     * Currently highlighted button, kept so setSelected can restore its normal look on the next
     * click.
     */
    private TextView lastClickButton;
    private String type = "1";//类型：1已读，2已注册，3已消费，4店主

    private BaseCommonRvAdapter<Popularize> mAdapter;

    @Override
    public void init(Bundle savedInstanceState) {
        // Must be set before setSelected, which dereferences it. Both arguments are the same view,
        // so it ends up pressed because the pressed styling runs last.
        lastClickButton = tvHasRead;
        setSelected(lastClickButton,lastClickButton);
        // Created before getData, which uses it for every request.
        mShopService = RetrofitUtil.get().create(ShopService.class);
        getData();
    }

    private void getData() {
        // Category and paging go as two separate JSON strings built from the current type and
        // indexPage fields.
        mShopService.getPopularizeList(GsonUtil.toJson(new TypeParams(type)),GsonUtil.toJson(new ListParams(indexPage,LOAD_DATA_NUM,"")))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<PopularizeDataResponse<Popularize>>(this) {
                    @Override
                    public void success(PopularizeDataResponse<Popularize> data) {
                        setAdapter(data.list);
                        // Totals come with every response, so they refresh on each page load as
                        // well.
                        setButtonTitle(data);
                    }
                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(MPopularizeActivity.this, e.getErrorMessage());
                        // A later page failed: the counter goes back so the next load-more asks
                        // for the same page again. The adapter must already exist here, because
                        // load-more is only registered once it has been created.
                        if (indexPage > 1) {
                            indexPage--;
                            mAdapter.getHelper().loadMoreFinish(false, true);
                        } else {
                            // First page failed: only the empty view is shown, since mAdapter may
                            // still be null.
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void setButtonTitle(PopularizeDataResponse<Popularize> data) {
        // Label and total go on two lines, e.g. readerTotal 12 gives "已读\n(12)".
        tvHasRead.setText(String.valueOf("已读\n("+data.readerTotal+")"));
        tvHasConsume.setText(String.valueOf("已消费\n("+data.activeTotal+")"));
        tvHasRegister.setText(String.valueOf("已注册\n("+data.memberTotal+")"));
        tvShopkeeper.setText(String.valueOf("店主\n("+data.vipTotal+")"));
    }

    private void setAdapter(List<Popularize> list) {
        // The first successful response builds the adapter and hooks up load-more. Later responses
        // reuse it.
        if (mAdapter == null ) {
            mAdapter = new BaseCommonRvAdapter<Popularize>(list) {
                @Override
                protected RvConvertViewHolder.AdapterItem<Popularize> onCreateAdapterItem(int viewType) {
                    return new PopularizeItem();
                }
            };
            mAdapter.getHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The page is advanced before fetching, and the error handler undoes this if
                    // the request fails.
                    indexPage++;
                    getData();
                }
            });
            rvList.setAdapter(mAdapter);
            mAdapter.getHelper().setLoadMoreEnable(list.size()==LOAD_DATA_NUM?true:false);
        }else {
            // Page 1 after a category switch: the old category's items are replaced, not kept.
            if (indexPage == 1){
                mAdapter.getData().clear();
                mAdapter.getData().addAll(list);
                mAdapter.notifyDataSetChanged();
                mAdapter.getHelper().setLoadMoreEnable(list.size()==LOAD_DATA_NUM?true:false);
            }else {
                mAdapter.getData().addAll(list);
                mAdapter.notifyDataSetChanged();
                // Appended page. loadMoreFinish gets whether this page was empty and whether it
                // was full.
                mAdapter.getHelper().loadMoreFinish(list.isEmpty(),list.size()==LOAD_DATA_NUM?true:false);
            }
        }
        // Based on all items held, not just this page, so an empty later page keeps the list
        // visible.
        tvNoData.setVisibility(mAdapter.getData().isEmpty()? View.VISIBLE : View.GONE);
    }

    private void setLoadEnable(List<Popularize> list) {
        if (list.size() >=LOAD_DATA_NUM){
            mAdapter.getHelper().setLoadMoreEnable(true);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_m_popularize;
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.tv_has_read,R.id.tv_has_register,R.id.tv_has_consume,R.id.tv_shopkeeper})
    public void onClick(View view){
        // The cast holds because only the four bound TextViews route here.
        TextView clickButton = (TextView) view;
        // Runs before lastClickButton is updated. Clicking the already selected button resets it
        // and then presses it again, so it stays highlighted.
        setSelected(clickButton,lastClickButton);
        switch (view.getId()){
            case R.id.tv_has_read:
                type = "1";
                break;
            case R.id.tv_has_register:
                type = "2";
                break;
            case R.id.tv_has_consume:
                type = "3";
                break;
            case R.id.tv_shopkeeper:
                type = "4";
                break;
        }
        lastClickButton = clickButton;
        // Reset so the response replaces the list instead of appending to the old category's
        // items.
        indexPage = 1;
        getData();
    }

    /**
     * 点击效果
     * @param clickButton
     * @param lastClickButton
     */
    private void setSelected(TextView clickButton,TextView lastClickButton){
        lastClickButton.setBackgroundResource(R.drawable.time_quantum_normal);
        lastClickButton.setTextColor(Color.parseColor("#333333"));
        clickButton.setBackgroundResource(R.drawable.time_quantum_press);
        clickButton.setTextColor(getResources().getColor(R.color.white));
    }

}
