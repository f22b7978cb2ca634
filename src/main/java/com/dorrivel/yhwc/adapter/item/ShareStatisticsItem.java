/*
 * A row in the share statistics list showing a participant's name, share and read totals, an
 * identity label and a round avatar. The name uses the same fallback and digit masking as the
 * ranking row. The label is chosen by checking fields in a fixed priority, and the avatar falls
 * back to a bundled image when no WeChat avatar is present.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.shop.ShareStatistics;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.GlideCircleTransform;
import com.dorrivel.yhwc.util.StringUtils;

public class ShareStatisticsItem extends BaseRvAdapterItem<ShareStatistics> {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.tv_share_time)
    TextView tvShareTimes;
    @BindView(R.id.tv_read_time)
    TextView tvReadTimes;

    @Override
    public void convert(ShareStatistics item, int pos) {
        // The image view's context is used both for Glide and for the circle transform.
        Context context = ivImage.getContext();

        String nickName = "";
        if (!TextUtils.isEmpty(item.getWechat_nickname())) {
            nickName = item.getWechat_nickname();
        } else if (!TextUtils.isEmpty(item.getNick_name())) {
            nickName = item.getNick_name();
        } else {
            nickName = item.getName();
        }
        // An all-digit name is replaced by the getEllipsesPhone form.
        if (StringUtils.isNumeric(nickName)) {
            nickName = StringUtils.getEllipsesPhone(nickName);
        }

        tvNickname.setText(nickName);
        tvShareTimes.setText(item.getShare_total());
        tvReadTimes.setText(item.getRead_total());

        // The first match wins: non-empty is_vip gives paid member, else empty mobile gives
        // reader, else empty status gives registered user, else consumer member. For example,
        // empty is_vip with a mobile and an empty status shows registered user.
        if (!TextUtils.isEmpty(item.getIs_vip())) {
            tvIdentity.setText("付费会员");
        } else if (TextUtils.isEmpty(item.getMobile())) {
            tvIdentity.setText("读者");
        } else if (TextUtils.isEmpty(item.getStatus())) {
            tvIdentity.setText("注册用户");
        } else {
            tvIdentity.setText("消费会员");
        }

        // An empty avatar URL loads the default_img_small resource instead; either source is
        // passed through GlideCircleTransform before display.
        GlideApp.with(context)
                .load(StringUtils.isEmpty(item.getWechat_avatar()) ? R.mipmap.default_img_small : item.getWechat_avatar())
                .transform(new GlideCircleTransform(context))
                .into(ivImage);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_share_statistics;
    }
}
