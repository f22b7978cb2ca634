/*
 * Shows one shop's profile inside ShopInfoActivity, which must be the host since the code casts
 * mActivity to it. init takes the host's ShopInfo, and initData then fills the header, the follow
 * button, two rows of icons and the recommendation list. Clicks on bound views all go through
 * onClick. The follow button's label doubles as the follow state: doFollow reads it to choose
 * between the host's addFavourite and deleFavourite, and on success rewrites the label and flips
 * isFavourites. Tapping a recommendation opens ShopRecommentWebActivity with the shop id and that
 * recommendation's id.
 */
package com.dorrivel.yhwc.ui.fragment.shop;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.adapter.base.CommonRcvAdapter;
import com.dorrivel.yhwc.adapter.item.RecommendItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.bean.ShopInfo;
import com.dorrivel.yhwc.dataService.ShopService;
import com.dorrivel.yhwc.ui.activity.ShopInfoActivity;
import com.dorrivel.yhwc.ui.activity.ShopRecommentWebActivity;
import com.dorrivel.yhwc.ui.view.CustomDialog;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.ToastUtil;

import okhttp3.Call;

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

    private ShopService shopService;
    private static final String TAG = "ShopInfoFragment";

    /**
     * Holds the same object the host's shopInfo field refers to, so flipping isFavourites here is
     * also seen through the activity; null makes initView draw nothing.
     */
    private ShopInfo mShopInfo;

    /**
     * The Bundle is empty and no arguments are read back; all data comes from the host activity in
     * init.
     */
    public static ShopInfoFragment newInstance() {
        Bundle args = new Bundle();
        ShopInfoFragment fragment = new ShopInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_shop_info;
    }

    @Override
    protected void init() {
        ((ShopInfoActivity)mActivity).setSupportActionBar(toolbar);

        mShopInfo= ((ShopInfoActivity)mActivity).shopInfo;
        shopService=new ShopService();
        setLazyLoad(false);
    }

    /**
     * initView runs after the base class's own data setup.
     */
    @Override
    public void initData() {
        super.initData();
        initView();
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.instant, R.id.call, R.id.follow, R.id.info_or_list, R.id.endorse})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.instant:
                ToastUtil.showShortToast(getContext(), "功能维护中");
                break;
            case R.id.call:
                // Confirms before leaving the app; both buttons dismiss the dialog.
                final CustomDialog customDialog = new CustomDialog(getContext(), "是否拨打电话?");
                customDialog.show();
                customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {

                        // ACTION_DIAL only opens the dialer with the number filled in and places
                        // no call. The number is the app's hotline string resource, not a shop
                        // field.
                        Intent phoneIntent = new Intent(
                                "android.intent.action.DIAL", Uri
                                .parse("tel:"+getString(R.string.consumer_51_hot_line)));
                        // Starts the dialer as a new task.
                        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(phoneIntent);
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

            // Hands control back to the host, which rebuilds its fragment there.
            case R.id.info_or_list:
                ((ShopInfoActivity)mActivity).initFragment();
                break;
        }
    }

    private void initView() {

        // With no shop data the views keep their layout defaults, and the icon rows and
        // recommendation list are not built.
        if (mShopInfo==null) return;

        // Shows the placeholder until the image from the built URL loads, or if it never does.
        Glide.with(mContext).load(APIConstants.getImageUrl(mShopInfo.corporation.imgUrl)).placeholder(R.mipmap.default_img_small).into(shopImg);
        shopName.setText(mShopInfo.corporation.corporationName);
        shopId.setText("店铺号:"+mShopInfo.corporation.id);
        shopMember.setText(mShopInfo.corporationGrade);

        // The label set here is what doFollow later compares against, so both branches must keep
        // using exactly these two texts.
        if (mShopInfo.isFavourites){
            Drawable myImage = getResources().getDrawable(R.mipmap.businofollow);
            follow.setText("取消关注");
            follow.setTextColor(getResources().getColor(R.color.colorAccent));
            follow.setCompoundDrawablesWithIntrinsicBounds(myImage, null, null, null);
            follow.setCompoundDrawablePadding(10);
        }
        else{
            Drawable myImage = getResources().getDrawable(R.mipmap.busifollow);
            follow.setText("关注");
            // An ARGB value: opaque dark grey.
            follow.setTextColor(0xff333333);
            follow.setCompoundDrawablesWithIntrinsicBounds(myImage, null, null, null);
            follow.setCompoundDrawablePadding(10);
        }

        contactName.setText(mShopInfo.corporation.contactName);
        contactAddress.setText(mShopInfo.corporation.address);

        // These three steps read corpAmount, monthAmount and recommend and assume the first two
        // are non-null.
        initCorp();
        initMedal();
        initRecommend();
    }

    /**
     * Appends one 50×50 pixel diamond icon per unit of imgAmount; for example 3 gives three icons,
     * and 0 or a negative value adds none. Icons are added after whatever gradeArea already holds.
     */
    private void initCorp(){
        int amount = mShopInfo.corpAmount.imgAmount;
        for (int i=0;i<amount;i++){
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(50,50);
            imageView.setLayoutParams(layoutParams);
            Glide.with(mContext).load(R.mipmap.diamond).into(imageView);
            gradeArea.addView(imageView);
        }
    }
    /**
     * Same as initCorp, but draws honor icons from monthAmount into medalArea.
     */
    private void initMedal(){
        int amount = mShopInfo.monthAmount.imgAmount;
        for (int i=0;i<amount;i++){
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(50,50);
            imageView.setLayoutParams(layoutParams);
            Glide.with(mContext).load(R.mipmap.honor).into(imageView);
            medalArea.addView(imageView);
        }
    }
    private void initRecommend() {
        // A null list shows the endorse placeholder text. An empty but non-null list hides it and
        // leaves an empty list.
        if (mShopInfo.recommend==null){
            endorse.setVisibility(View.VISIBLE);
        }
        else{
            endorse.setVisibility(View.GONE);
            // Every row uses a RecommendItem view, whatever its type.
            endorseView.setAdapter(new CommonRcvAdapter<ShopInfo.RecommendBean>(mShopInfo.recommend) {
                @NonNull
                @Override
                public AdapterItem createItem(Object type) {
                    return new RecommendItem();
                }

            });
            // The click handler is set on each row as it attaches, so rows the RecyclerView reuses
            // get a fresh handler. The row's current adapter position picks the bean.
            endorseView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            int position=endorseView.getChildAdapterPosition(v);
                            ShopInfo.RecommendBean bean= mShopInfo.recommend.get(position);
                            Intent intent=new Intent(getActivity(), ShopRecommentWebActivity.class);
                            intent.putExtra("shop_id",mShopInfo.corporation.id);
                            intent.putExtra("recomment_id",bean.id);
                            startActivity(intent);
                        }
                    });
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {

                }
            });
        }
    }

    private void doFollow(){
            // Uses the button label rather than isFavourites to decide between following and
            // unfollowing.
            if (follow.getText().toString().equals("关注")){
                ((ShopInfoActivity)mActivity).addFavourite(new JsonCallBack<String>() {
                    @Override
                    public void onSuccess(String json, ResponseMessage responseMessage, String response, int id) {

                        // An error response leaves the button unchanged. It shows the server's
                        // message unless the error type is "5", which is silent.
                        if (responseMessage.getMessageType().equals("error")) {
                            if (!responseMessage.getErrorType().equals("5")) {
                                Toast.makeText(mContext, responseMessage.getErrorMessage(),Toast.LENGTH_SHORT).show();
                            }
                        }else if (follow != null) {
                            // follow is null once the user has left the screen.
                            follow.setText("取消关注");
                            follow.setTextColor(getResources().getColor(R.color.colorAccent));
                            follow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.businofollow), null, null, null);
                            follow.setCompoundDrawablePadding(10);
                            // Toggled, not set, to match the label just shown.
                            mShopInfo.isFavourites=!mShopInfo.isFavourites;
                        }
                    }

                    // A failed request changes nothing and shows no message.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
            }else {
                ((ShopInfoActivity)mActivity).deleFavourite(mShopInfo.corporation.id,new JsonCallBack<String>() {
                    @Override
                    public void onSuccess(String json, ResponseMessage responseMessage, String response, int id) {

                        if (responseMessage.getMessageType().equals("error")) {
                            if (!responseMessage.getErrorType().equals("5")) {
                                Toast.makeText(mContext, responseMessage.getErrorMessage(),Toast.LENGTH_SHORT).show();
                            }
                        }else if (follow != null) {
                            follow.setText("关注");
                            follow.setTextColor(0xff333333);
                            follow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.busifollow), null, null, null);
                            follow.setCompoundDrawablePadding(10);
                            mShopInfo.isFavourites=!mShopInfo.isFavourites;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });

            }
    }
}
