/*
 * Binds one promoter to a row: the avatar from wechatAvatar is loaded with GlideCircleTransform
 * applied, and a default image is shown on error. Next to it go the display name and the mobile
 * number formatted by getEllipsesPhone.
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseRvAdapterItem;
import com.dorrivel.yhwc.bean.model.response.mutual.Popularize;
import com.dorrivel.yhwc.util.GlideCircleTransform;
import com.dorrivel.yhwc.util.StringUtils;

/**
 * 推广员item
 *
 */
public class PopularizeItem extends BaseRvAdapterItem<Popularize> {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_popularize;
    }

    @Override
    public void convert(final Popularize popularize, int position) {
        Context context = ivImage.getContext();
        Glide.with(context).load(popularize.wechatAvatar).error(R.mipmap.default_img_small)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                .into(ivImage);
        // The WeChat nickname is preferred when it is non-empty, otherwise name is used.
        String nickName;
        if (!TextUtils.isEmpty(popularize.wechatNickname))
            nickName = popularize.wechatNickname;
        else if (!TextUtils.isEmpty(popularize.name))
            nickName = popularize.name;
        else
            nickName = popularize.name;
        // A name that isNumeric accepts is treated like a phone number and formatted the same way
        // as the mobile field.
        if (StringUtils.isNumeric(nickName))
            nickName = StringUtils.getEllipsesPhone(nickName);
        tvNickname.setText(nickName);
        tvPhone.setText(StringUtils.getEllipsesPhone(popularize.mobile));
    }
}
