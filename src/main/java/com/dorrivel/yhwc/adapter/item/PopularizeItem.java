/*
 * Shows one promoted member in a list as a round-cropped avatar and a display name. convert loads
 * the avatar URL field as given, not through APIConstants.getImageUrl, and applies
 * GlideCircleTransform. The small default image shows on error. Only the nickname view gets text;
 * the phone view is bound but not set here.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.shop.Popularize;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.GlideCircleTransform;
import com.dorrivel.yhwc.util.StringUtils;

/***************************************************************************************************
 * 推广会员PopularizeItem
 * PackageName : com.dorrivel.yhwc.adapter.item
 **************************************************************************************************/
public class PopularizeItem extends BaseRvAdapterItem<Popularize> {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    public void convert(Popularize data, int position) {
        Context context = ivImage.getContext();
        GlideApp
                .with(context)
                .load(data.wechatAvatar)
                .error(R.mipmap.default_img_small)
                .transform(new GlideCircleTransform(context))
                .into(ivImage);
        // Uses the nickname field when it is non-empty and falls back to name when it is null or
        // empty, since TextUtils.isEmpty accepts null.
        String nickname = !TextUtils.isEmpty(data.wechatNickname) ? data.wechatNickname : data.name;
        // A name that StringUtils.isNumeric accepts passes through StringUtils.getEllipsesPhone
        // before display. Any other name is shown unchanged.
        String name = StringUtils.isNumeric(nickname) ? StringUtils.getEllipsesPhone(nickname) : nickname;
        tvNickname.setText(name);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_popularize;
    }
}
