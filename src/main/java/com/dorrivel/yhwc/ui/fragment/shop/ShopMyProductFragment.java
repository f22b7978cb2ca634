/*
 * Shows a corporation's shop products as a paged list with pull-to-refresh, a three-tab filter and
 * per-item actions, using a corporation id read from the host activity's intent. Every list
 * request goes through getData, which serializes the shared filter param and page cursor to JSON.
 * Refresh, load-more, tab clicks and an EventBus refresh message each adjust the cursor or filter
 * before calling it. The success callback then replaces or appends rows depending on whether the
 * refresh layout or the adapter's load-more is active. A separate corporation-info request toggles
 * the choose-goods button and the tab menu, and row buttons open a confirmation dialog whose
 * positive button calls one of two operate endpoints, then patches or removes the row in place.
 */
package com.dorrivel.yhwc.ui.fragment.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.ShopMyProductAdapter;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.MessageEvent;
import com.dorrivel.yhwc.data.model.params.page.PageParams;
import com.dorrivel.yhwc.data.model.params.shop.CorporationInfoParam;
import com.dorrivel.yhwc.data.model.params.shop.DealProductParams;
import com.dorrivel.yhwc.data.model.params.shop.ProductStatus;
import com.dorrivel.yhwc.data.model.params.shop.TribeShopProductListParam;
import com.dorrivel.yhwc.data.model.response.corporation.ShopInfo;
import com.dorrivel.yhwc.data.model.response.shop.EasyShopMyProductInfo;
import com.dorrivel.yhwc.data.service.CorporationService;
import com.dorrivel.yhwc.data.service.ShopService;
import com.dorrivel.yhwc.ui.activity.search.ChoiceGoodsActivity;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopReleaseProductActivity;
import com.dorrivel.yhwc.ui.activity.shop.WebActivity;
import com.dorrivel.yhwc.ui.view.ItemDecorationList;
import com.dorrivel.yhwc.ui.view.ModuleCustomDialog;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopMyProductFragment extends BaseFragment implements
        OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Single adapter for the list; getData's success callback reads its loading state and current
     * size to decide between replacing, appending and ending load-more.
     */
    private ShopMyProductAdapter mShopMyProductAdapter = new ShopMyProductAdapter();
    /**
     * Page cursor shared by every list request: resetPage before a fresh load, nextPage before
     * load-more, and stepped back when a load-more fails.
     */
    private PageParams mPageParams = new PageParams();
    /**
     * Filter sent with every page request, so after a tab click, later refreshes and load-mores
     * keep using the selected tab's type.
     */
    private TribeShopProductListParam mTribeShopProductListParam = new TribeShopProductListParam();
    /**
     * Created lazily on the first showDialog and then reused; the message and both buttons are set
     * again on each call, so the listeners capture the values of the row being acted on.
     */
    private ModuleCustomDialog.Builder mBuilder;

    /**
     * Posting a MessageEvent with this action while the fragment is registered reloads the first
     * page.
     */
    public static final String ACTION_REFRESH_SHOP_MY_PRODUCT_FRAGMENT = "action_refresh_shop_my_product_fragment";
    @BindView(R.id.llMenu)
    LinearLayout llMenu;
    @BindView(R.id.tvAllGoods)
    TextView tvAllGoods;
    @BindView(R.id.tvOrdinaryGoods)
    TextView tvOrdinaryGoods;
    @BindView(R.id.tvDistributionGoods)
    TextView tvDistributionGoods;
    @BindView(R.id.vAllGoods)
    View vAllGoods;
    @BindView(R.id.vOrdinaryGoods)
    View vOrdinaryGoods;
    @BindView(R.id.vDistributionGoods)
    View vDistributionGoods;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.btChoiceGoods)
    Button btChoiceGoods;

    private String mCorporationId;   //企业id

    /**
     * The arguments bundle stays empty; the corporation id is read from the host activity's intent
     * under "corporation_id", so the host must supply it there.
     */
    public static ShopMyProductFragment newInstance() {
        Bundle args = new Bundle();
        ShopMyProductFragment fragment = new ShopMyProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_shop_my_product;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registration comes before the id check, so it is still undone by the unconditional
        // unregister in onDestroy when the activity is finished early.
        EventBus.getDefault().register(this);
        mCorporationId = getActivity().getIntent().getStringExtra("corporation_id");
        // A null or empty id shows a toast, finishes the activity and returns before the filter
        // param is filled in.
        if (TextUtils.isEmpty(mCorporationId)) {
            ToastUtils.showLong("店铺id异常");
            getActivity().finish();
            return;
        }
        mTribeShopProductListParam.corporationId = mCorporationId;
        mTribeShopProductListParam.isShowFx = "1";
        // Type "0" matches the All tab, which is the default selection.
        mTribeShopProductListParam.type = "0";
    }

    @Override
    public void initData() {
        recyclerView.setAdapter(mShopMyProductAdapter);
        recyclerView.addItemDecoration(new ItemDecorationList(getContext(), R.drawable.item_decoration_transparent_10));
        // On the first load neither refresh nor load-more is active, so success takes its last
        // branch: it replaces the data and scrolls to the top.
        getData(mPageParams);
        //获取企业信息 判断企业类型
        getCorporationInfo();
    }

    @Override
    public void initEvent() {
        refresh.setOnRefreshListener(this);
        mShopMyProductAdapter.setOnLoadMoreListener(this, recyclerView);
        mShopMyProductAdapter.setOnItemClickListener(this);
        mShopMyProductAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        // Any other action is ignored. Resetting the page makes the reload start from the first
        // page and replace the list.
        if (ACTION_REFRESH_SHOP_MY_PRODUCT_FRAGMENT.equals(message.getAction())) {
            mPageParams.resetPage();
            getData(mPageParams);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // While this callback runs the layout reports isRefreshing, so success finishes the
        // refresh and replaces the rows.
        mPageParams.resetPage();
        getData(mPageParams);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the cursor; the adapter is in its loading state, so success appends the page
        // instead of replacing.
        mPageParams.nextPage();
        getData(mPageParams);
    }

    /**
     * Serializes the filter and the page on each call, so changes to either field only take effect
     * on the next call. The subscription is bound to this fragment's lifecycle through
     * RxLifecycleUtils.
     */
    private void getData(PageParams params) {
        String json = GsonUtil.toJson(mTribeShopProductListParam);
        String pageJson = GsonUtil.toJson(params);
        RetrofitUtil.create(ShopService.class).getTribeShopProductList(json, pageJson)
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ListData<EasyShopMyProductInfo>>(getContext()) {
                    @Override
                    public void success(ListData<EasyShopMyProductInfo> listData) {
                        // Branches are checked in order: refresh, then load-more, then anything
                        // else (first load, tab switch, event). A null listData or list only
                        // finishes the indicator and keeps the existing rows.
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                            if (listData != null && listData.list != null) {
                                mShopMyProductAdapter.setNewData(listData.list);
                            }
                        } else if (mShopMyProductAdapter.isLoading()) {
                            mShopMyProductAdapter.loadMoreComplete();
                            if (listData != null && listData.list != null) {
                                mShopMyProductAdapter.addData(listData.list);
                            }
                        } else {
                            if (listData != null && listData.list != null) {
                                mShopMyProductAdapter.setNewData(listData.list);
                                // A fresh dataset from a tab switch or event would otherwise keep
                                // the old scroll offset.
                                recyclerView.getLayoutManager().scrollToPosition(0);
                            }
                        }
                        // Example: with totalCount 25 and 25 rows now held, loadMoreEnd(true)
                        // stops further load-more requests and hides the end footer. The check is
                        // skipped when listData is null.
                        if (listData != null && mShopMyProductAdapter.getData().size() >= listData.totalCount) {
                            mShopMyProductAdapter.loadMoreEnd(true);
                        }
                        // Checked after every branch, so an empty first page, or deleting every
                        // row before the next load, shows the no-data view.
                        if (mShopMyProductAdapter.getData().isEmpty()) {
                            mShopMyProductAdapter.setEmptyView(ViewUtil.createEmptyView(getContext(), "暂无数据"));
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        // Shows the server message and stops whichever indicator is active, so the
                        // list can be refreshed or loaded again.
                        ToastUtil.showShortToast(getActivity(), e.getErrorMessage());
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                        if (mShopMyProductAdapter.isLoading()) {
                            mShopMyProductAdapter.loadMoreComplete();
                            // Moves the cursor back so the same page is asked for next time.
                            mPageParams.currPage--;
                        }
                    }
                });
    }

    /**
     * 获取企业信息
     */
    private void getCorporationInfo() {
        // Uses the plain HttpResultTransformer rather than the loading variant used by the list
        // and operate requests.
        CorporationInfoParam param = new CorporationInfoParam();
        param.corporationId = mCorporationId;
        RetrofitUtil.create(CorporationService.class).getCorporationInfo(GsonUtil.toJson(param))
                .compose(new HttpResultTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ShopInfo>(getContext()) {
                    @Override
                    public void success(ShopInfo shopInfo) {
                        //控制选货按钮显示与隐藏
                        if ("0".equals(shopInfo.corporation.corType)) {
                            btChoiceGoods.setVisibility(View.GONE);
                        } else {
                            btChoiceGoods.setVisibility(View.VISIBLE);
                        }
                        //控制头部目录显示与隐藏
                        if ("1".equals(shopInfo.showGoodsScreenMenu)) {
                            llMenu.setVisibility(View.VISIBLE);
                        } else {
                            llMenu.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtils.showLong(e.getErrorMessage());
                    }
                });
    }

    /**
     * Handles the three tabs, the release view and the choose-goods button.
     */
    @OnClick({R.id.tvAllGoods, R.id.tvOrdinaryGoods, R.id.tvDistributionGoods, R.id.release, R.id.btChoiceGoods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btChoiceGoods:
                // Opens the goods chooser with no extras.
                Intent _intent = new Intent();
                _intent.setClass(getContext(), ChoiceGoodsActivity.class);
                startActivity(_intent);
                break;
            case R.id.release: {
                Intent intent = new Intent();
                intent.setClass(getContext(), ShopReleaseProductActivity.class);
                intent.setAction("action_release");
                // Release opens the product editor with action "action_release" and the
                // corporation id.
                intent.putExtra("extra_corporation_id", mCorporationId);
                startActivity(intent);
                break;
            }
            case R.id.tvAllGoods:
                // The indicator's visibility doubles as the selected state, so tapping the active
                // tab does nothing. Example: tapping Ordinary while All is active resets the menu,
                // highlights Ordinary, sets type "1", resets the page and reloads, which replaces
                // the list through success's last branch.
                if (vAllGoods.getVisibility() != View.VISIBLE) {
                    resetMenuUI();
                    tvAllGoods.setTextColor(ContextCompat.getColor(getContext(), R.color.text_secondary));
                    vAllGoods.setVisibility(View.VISIBLE);
                    mPageParams.resetPage();
                    mTribeShopProductListParam.type = "0";
                    getData(mPageParams);
                }
                break;
            case R.id.tvOrdinaryGoods:
                if (vOrdinaryGoods.getVisibility() != View.VISIBLE) {
                    resetMenuUI();
                    tvOrdinaryGoods.setTextColor(ContextCompat.getColor(getContext(), R.color.text_secondary));
                    vOrdinaryGoods.setVisibility(View.VISIBLE);
                    mPageParams.resetPage();
                    mTribeShopProductListParam.type = "1";
                    getData(mPageParams);
                }
                break;
            case R.id.tvDistributionGoods:
                if (vDistributionGoods.getVisibility() != View.VISIBLE) {
                    resetMenuUI();
                    tvDistributionGoods.setTextColor(ContextCompat.getColor(getContext(), R.color.text_secondary));
                    vDistributionGoods.setVisibility(View.VISIBLE);
                    mPageParams.resetPage();
                    mTribeShopProductListParam.type = "2";
                    getData(mPageParams);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items with isFx "1" open a web page whose URL is WEB_ROOT plus a fixed path plus the id.
        // Other items open the native detail screen with the id parsed by Integer.valueOf, which
        // throws NumberFormatException on non-numeric text.
        EasyShopMyProductInfo info = (EasyShopMyProductInfo) adapter.getItem(position);
        if ("1".equals(info.isFx)) {
            String link = APIConstants.WEB_ROOT + "index.php/_CLIENT/Distribution/goods_detail/" + info.id;
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("extra_title", "商品详情");
            intent.putExtra("extra_link", link);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), DetailActivity.class);
            intent.putExtra("product_id", Integer.valueOf(info.id));
            startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        EasyShopMyProductInfo info = (EasyShopMyProductInfo) adapter.getItem(position);
        switch (view.getId()) {
            // Delete is confirmed only when isOnSale is not "1"; an on-sale item just gets a
            // toast.
            case R.id.tvDelete:
                if ("1".equals(info.isOnSale)) {
                    ToastUtil.showShortToast(view.getContext(), "商品还没下架，请下架再删除");
                } else {
                    showDialog(position, R.id.tvDelete, info.id, info.isOnSale, info.isFx);
                }
                break;
            case R.id.tvUpDown:
                // Up/down always asks for confirmation. The dialog text and the request both
                // depend on the current sale state.
                showDialog(position, R.id.tvUpDown, info.id, info.isOnSale, info.isFx);
                break;
            case R.id.btModify:
                // Items with isSku "1" only get a toast. Other items open the editor for result
                // with request code 1001, passing the corporation and product ids.
                if ("1".equals(info.isSku)) {
                    ToastUtil.showLongToast(getContext(), "该商品为PC端发布商品,请在PC端登录pc.shop.example修改");
                } else {
                    Intent intent2 = new Intent(getContext(), ShopReleaseProductActivity.class);
                    intent2.setAction("action_edit");
                    intent2.putExtra("extra_corporation_id", mCorporationId);
                    intent2.putExtra("extra_product_id", info.id);
                    // The extra is added only when ratePro is non-empty and parses to more than
                    // zero; Double.valueOf throws on non-numeric text.
                    if (!TextUtils.isEmpty(info.ratePro) && Double.valueOf(info.ratePro) > 0) {
                        intent2.putExtra("extra_is_my_fx", "1");
                    }
                    startActivityForResult(intent2, 1001);
                }
                break;
            default:
        }
    }

    /**
     * Puts all three tabs back to black text with hidden indicators; each tab handler then
     * highlights its own tab.
     */
    public void resetMenuUI() {
        int color = ContextCompat.getColor(getContext(), R.color.text_black);
        tvAllGoods.setTextColor(color);
        tvOrdinaryGoods.setTextColor(color);
        tvDistributionGoods.setTextColor(color);
        vAllGoods.setVisibility(View.GONE);
        vOrdinaryGoods.setVisibility(View.GONE);
        vDistributionGoods.setVisibility(View.GONE);
    }

    public void showDialog(final int position, final int viewId, final String productId, final String isOnSale, final String isFx) {
        if (mBuilder == null) {
            mBuilder = new ModuleCustomDialog.Builder(getContext()).setTitle("提示");
        }
        // Up/down wording follows the current state: "1" asks to take the product down, anything
        // else asks to put it up. Any other viewId gets the delete wording.
        if (viewId == R.id.tvUpDown) {
            mBuilder.setMessage("1".equals(isOnSale) ? "下架该商品将不会在商城展示，确认下架?" : "确认上架该商品?");
        } else {
            mBuilder.setMessage("确定删除该商品");
        }
        mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The row's isFx flag picks the endpoint: "1" uses dealProduct, anything else uses
                // shopOperateProduct. The dialog is dismissed after the request is started.
                if ("1".equals(isFx)) {
                    easyShopOperateProductFx(position, viewId, productId, isOnSale);
                } else {
                    easyShopOperateProduct(position, viewId, productId, isOnSale);
                }
                dialog.dismiss();
            }
        });
        mBuilder.create().show();
    }

    /**
     * Sends operateType "sale" for up/down and "delete" otherwise, together with the target sale
     * state. Example: isOnSale "1" sends isOn "0"; any other value sends "1".
     */
    public void easyShopOperateProduct(final int position, final int viewId, String productId, String isOnSale) {
        String operateType = viewId == R.id.tvUpDown ? "sale" : "delete";
        String isOn = "1".equals(isOnSale) ? "0" : "1";
        ProductStatus status = new ProductStatus(mCorporationId, productId, operateType, isOn);
        String json = GsonUtil.toJson(status);
        RetrofitUtil.create(ShopService.class).shopOperateProduct(json)
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String o) {
                        // The row at the position captured when the dialog opened is updated
                        // locally instead of reloaded: the sale flag is flipped, then the button
                        // label and the toast are picked from the new value.
                        if (viewId == R.id.tvUpDown) {
                            EasyShopMyProductInfo info = mShopMyProductAdapter.getData().get(position);
                            info.isOnSale = "1".equals(info.isOnSale) ? "0" : "1";
                            TextView textView = (TextView) mShopMyProductAdapter.getViewByPosition(position, viewId);
                            textView.setText("1".equals(info.isOnSale) ? "下架" : "上架");
                            ToastUtil.showShortToast(getContext(), "1".equals(info.isOnSale) ? "上架成功" : "下架成功");
                        } else {
                            // Delete removes the row at the captured position.
                            mShopMyProductAdapter.remove(position);
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                    }
                });
    }

    /**
     * Maps actions to codes for the dealProduct endpoint. Up/down sends "2" when isOnSale is "0"
     * and "1" for any other value, so an on-sale item ("1") sends "1". Delete sends "3".
     */
    private void easyShopOperateProductFx(final int position, final int viewId, String productId, String isOnSale) {
        String operateType;
        if (viewId == R.id.tvUpDown) {
            operateType = "0".equals(isOnSale) ? "2" : "1";
        } else {
            operateType = "3";
        }
        DealProductParams params = new DealProductParams(productId, operateType);
        String json = GsonUtil.toJson(params);
        RetrofitUtil.create(ShopService.class).dealProduct(json)
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String o) {
                        // Same local patch as easyShopOperateProduct: flip the flag and relabel,
                        // or remove the row.
                        if (viewId == R.id.tvUpDown) {
                            EasyShopMyProductInfo info = mShopMyProductAdapter.getData().get(position);
                            info.isOnSale = "1".equals(info.isOnSale) ? "0" : "1";
                            TextView textView = (TextView) mShopMyProductAdapter.getViewByPosition(position, viewId);
                            textView.setText("1".equals(info.isOnSale) ? "下架" : "上架");
                            ToastUtil.showShortToast(getContext(), "1".equals(info.isOnSale) ? "上架成功" : "下架成功");
                        } else {
                            mShopMyProductAdapter.remove(position);
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                    }
                });
    }
}
