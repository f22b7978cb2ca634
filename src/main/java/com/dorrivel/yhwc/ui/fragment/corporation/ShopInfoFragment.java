/*
 * Shows one shop's profile from the ShopInfo parcel that the host ShopInfoActivity carries under
 * "corporation_info": name, image, grade text, contact details, rows of diamond and honor icons,
 * and a list of recommendations. init sets the toolbar, creates the CorporationService and reads
 * the parcel, then initView fills the views and calls initCorp, initMedal and initRecommend in
 * turn. onClick routes taps to a toast, a dial prompt, the follow toggle or the product list.
 * doFollow calls the add or delete favourite endpoint and, on success, flips both the button and
 * mShopInfo.isFavourites, then writes the parcel back into the activity's intent.
 */
package com.dorrivel.yhwc.ui.fragment.corporation;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.RecommendItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.exception.ResponseMessageException;
import com.dorrivel.yhwc.data.model.params.corporation.CorporationId;
import com.dorrivel.yhwc.data.model.response.corporation.ShopInfo;
import com.dorrivel.yhwc.data.service.CorporationService;
import com.dorrivel.yhwc.ui.activity.account.LoginActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopInfoActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopRecommentWebActivity;
import com.dorrivel.yhwc.ui.view.CustomDialog;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.FragmentUtils;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

public class ShopInfoFragment extends BaseFragment {


    @BindView(R.id.instant)
    TextView instant;
    @BindView(R.id.call)
    TextView call;
    @BindView(R.id.bottom_bar)
    LinearLayout bottomBar;
    @BindView(R.id.grade_area)
    LinearLayout gradeArea;
    @BindView(R.id.medal_area)
    LinearLayout medalArea;
    @BindView(R.id.endorse)
    TextView endorse;
    @BindView(R.id.contact_name)
    TextView contactName;
    @BindView(R.id.contact_address)
    TextView contactAddress;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.shop_img)
    ImageView shopImg;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_id)
    TextView shopId;
    @BindView(R.id.shop_member)
    TextView shopMember;
    @BindView(R.id.follow)
    TextView follow;

    @BindView(R.id.endorse_view)
    RecyclerView endorseView;

    /**
     * Retrofit service created in init; doFollow relies on init having run first.
     */
    private CorporationService corporationService;


    /**
     * Shop data read from the activity intent. When it is null the views stay unfilled and
     * doFollow does nothing. Its isFavourites flag is toggled after each successful follow
     * request.
     */
    private ShopInfo mShopInfo;

    /**
     * Takes no arguments; the shop data comes from the host activity's intent rather than from
     * this bundle.
     */
    public static ShopInfoFragment newInstance() {
        Bundle args = new Bundle();
        ShopInfoFragment fragment = new ShopInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Casts the host to ShopInfoActivity, so any other host makes the cast throw. The parcel must
     * be read before initView, which depends on mShopInfo.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        ((ShopInfoActivity) getActivity()).setSupportActionBar(toolbar);
        corporationService = RetrofitUtil.create(CorporationService.class);
        mShopInfo = getActivity().getIntent().getParcelableExtra("corporation_info");
        initView();
    }

    @Override
    public void initEvent() {

    }

    /**
     * Receives every bound click and dispatches on the tapped view's id.
     */
    @OnClick({R.id.instant, R.id.call, R.id.follow, R.id.info_or_list, R.id.endorse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.instant:
                ToastUtil.showShortToast(getContext(), "功能维护中");
                break;
            // Asks for confirmation first; the dialog is dismissed on either button.
            case R.id.call:
                CustomDialog customDialog = new CustomDialog(getContext(), "是否拨打电话?");
                customDialog.show();
                customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        // ACTION_DIAL opens the dialer prefilled with the hotline number from
                        // resources, without placing the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+getString(R.string.consumer_51_hot_line)));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        customDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        customDialog.dismiss();
                    }
                });
                break;
            case R.id.follow:
                doFollow();
                break;
            // Hands the product list fragment to FragmentUtils for the R.id.container slot.
            case R.id.info_or_list:
                FragmentUtils.replaceFragmentToActivity(R.id.container, getFragmentManager(),ShopProductListFragment.newInstance());
                break;
        }
    }

    /**
     * Fills the header views from mShopInfo. The early return also guards the init helpers called
     * at the end, which dereference mShopInfo without checking it.
     */
    private void initView() {
        if (mShopInfo == null)
            return;

        GlideApp.with(getContext())
                .load(APIConstants.getImageUrl(mShopInfo.corporation.imgUrl))
                .placeholder(R.mipmap.default_img_small)
                .into(shopImg);
        shopName.setText(mShopInfo.corporation.corporationName);
        // The id is appended to the label, so an id of 123 shows the label followed by 123.
        shopId.setText(String.valueOf("店铺号:" + mShopInfo.corporation.id));
        shopMember.setText(mShopInfo.corporationGrade);

        // The initial look of the follow button comes from isFavourites. doFollow later decides
        // the state from this button's text, so the labels set here must match the ones doFollow
        // compares and sets.
        if (mShopInfo.isFavourites) {
            Drawable drawable = getResources().getDrawable(R.mipmap.businofollow);
            follow.setText("取消关注");
            follow.setTextColor(getResources().getColor(R.color.colorAccent));
            follow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            follow.setCompoundDrawablePadding(10);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.busifollow);
            follow.setText("关注");
            follow.setTextColor(0xFF333333);
            follow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            follow.setCompoundDrawablePadding(10);
        }
        contactName.setText(mShopInfo.corporation.contactName);
        contactAddress.setText(mShopInfo.corporation.address);

        initCorp();
        initMedal();
        initRecommend();
    }

    /**
     * Appends imgAmount diamond icons, each 50 by 50 pixels, to gradeArea. An imgAmount of 3 adds
     * three icons, and zero or less adds none. Nothing is removed first, so each call adds to the
     * icons already there.
     */
    private void initCorp() {
        int imgAmount = mShopInfo.corpAmount.imgAmount;
        for (int i = 0; i < imgAmount; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setLayoutParams(new LinearLayout.LayoutParams(50, 50));
            Glide.with(getContext()).load(R.mipmap.diamond).into(iv);
            gradeArea.addView(iv);
        }
    }

    /**
     * Same pattern as initCorp, using monthAmount.imgAmount and honor icons in medalArea.
     */
    private void initMedal() {
        int imgAmount = mShopInfo.monthAmount.imgAmount;
        for (int i = 0; i < imgAmount; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setLayoutParams(new LinearLayout.LayoutParams(50, 50));
            Glide.with(getContext()).load(R.mipmap.honor).into(iv);
            medalArea.addView(iv);
        }
    }

    /**
     * With a recommend list, hides the endorse text and shows the list; with null, shows endorse
     * instead. An empty but non-null list still takes the first branch.
     */
    private void initRecommend() {
        if (mShopInfo.recommend != null) {
            endorse.setVisibility(View.GONE);
            BaseCommonRvAdapter<ShopInfo.RecommendBean> adapter = new BaseCommonRvAdapter<ShopInfo.RecommendBean>(mShopInfo.recommend) {
                @Override
                protected RvConvertViewHolder.AdapterItem<ShopInfo.RecommendBean> onCreateAdapterItem(int viewType) {
                    return new RecommendItem();
                }
            };
            // Turns off load-more, so the list shows only the recommend items already in
            // mShopInfo.
            adapter.getHelper().setLoadMoreEnable(false);
            endorseView.setAdapter(adapter);
            // Click listeners are set as each row attaches, so recycled rows get a fresh listener
            // that looks up their current position at click time.
            endorseView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The adapter position indexes mShopInfo.recommend because the adapter
                            // was built on that same list.
                            int pos = endorseView.getChildAdapterPosition(v);
                            ShopInfo.RecommendBean oneItem = mShopInfo.recommend.get(pos);
                            Intent webIntent = new Intent(getActivity(), ShopRecommentWebActivity.class);
                            // The web activity gets both the shop id and the recommendation id as
                            // extras.
                            webIntent.putExtra("shop_id", mShopInfo.corporation.id);
                            webIntent.putExtra("recomment_id", oneItem.id);
                            startActivity(webIntent);
                        }
                    });
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {

                }
            });
        } else {
            endorse.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles following, with the button text, not isFavourites, deciding whether to add or
     * delete. Both branches send the shop id as JSON. Only on success do they update the button,
     * flip isFavourites and put the updated parcel back under "corporation_info" in the activity
     * intent.
     */
    private void doFollow() {
        if (mShopInfo == null)
            return;
        if (follow.getText().toString().equals("关注")) {
            //变成取消关注啦
            corporationService.addCorporationFavourite(GsonUtil.toJson(new CorporationId(mShopInfo.corporation.id)))
                    .compose(new HttpResultTransformer<>())
                    .as(RxLifecycleUtils.bindLifecycle(this))
                    .subscribe(new BaseSubscriber<String>(getContext()) {
                        @Override
                        public void success(String data) {
                            follow.setText("取消关注");
                            follow.setTextColor(getResources().getColor(R.color.colorAccent));
                            follow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.businofollow), null, null, null);
                            follow.setCompoundDrawablePadding(10);

                            mShopInfo.isFavourites = !mShopInfo.isFavourites;
                            // Writing back under the same key that init reads keeps the intent in
                            // step with the new state.
                            getActivity().getIntent().putExtra("corporation_info", mShopInfo);
                        }

                        @Override
                        public void error(RequestResultException exception) {
                            // Only ResponseMessageException failures are handled here: error type
                            // "5" opens LoginActivity, and any other type shows the server message
                            // as a toast.
                            if (exception.getThrowable() instanceof ResponseMessageException) {//提示用户
                                if (exception.getErrorType().equals("5")) {//跳登陆
                                    startActivity(new Intent(getContext(), LoginActivity.class));
                                } else {
                                    ToastUtil.showShortToast(getContext(), exception.getErrorMessage());
                                }
                            }
                        }
                    });
        } else {
            // The delete branch mirrors the add branch, restoring the unfollowed label, grey text
            // and icon.
            corporationService.deleteCorporationFavourite(GsonUtil.toJson(new CorporationId(mShopInfo.corporation.id)))
                    .compose(new HttpResultTransformer<>())
                    .as(RxLifecycleUtils.bindLifecycle(this))
                    .subscribe(new BaseSubscriber<String>(getContext()) {
                        @Override
                        public void success(String data) {
                            follow.setText("关注");
                            follow.setTextColor(0xFF333333);
                            follow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.busifollow), null, null, null);
                            follow.setCompoundDrawablePadding(10);
                            mShopInfo.isFavourites = !mShopInfo.isFavourites;
                            getActivity().getIntent().putExtra("corporation_info", mShopInfo);

                        }

                        @Override
                        public void error(RequestResultException exception) {
                            if (exception.getThrowable() instanceof ResponseMessageException) {//提示用户
                                if (exception.getErrorType().equals("5")) {//跳登陆
                                    startActivity(new Intent(getContext(), LoginActivity.class));
                                } else {
                                    ToastUtil.showShortToast(getContext(), exception.getErrorMessage());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Layout that holds every view bound by ShopInfoFragment_ViewBinding.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_shop_info;
    }
}
