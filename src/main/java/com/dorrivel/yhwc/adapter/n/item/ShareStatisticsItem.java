/*
 * Fills one list row with a person's share statistics: display name, share and read totals, a
 * membership label and a round avatar. The base item supplies the layout through getLayoutRes and
 * fills the annotated view fields before convert runs for each model.
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseRvAdapterItem;
import com.dorrivel.yhwc.bean.model.response.mutual.ShareStatistics;
import com.dorrivel.yhwc.util.GlideCircleTransform;
import com.dorrivel.yhwc.util.StringUtils;

public class ShareStatisticsItem extends BaseRvAdapterItem<ShareStatistics> {

    @BindView(R.id.iv_image)
    ImageView ivImage;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.tv_share_time)
    TextView tvShareTimes;

    @BindView(R.id.tv_read_time)
    TextView tvReadTimes;

    @BindView(R.id.tv_identity)
    TextView tvIdentity;

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_share_statistics;
    }

    @Override
    public void convert(ShareStatistics shareStatistics, int position) {
        final Context context = ivImage.getContext();
        // The name falls back from WeChat nickname to nick name to plain name. An all-digit result
        // goes through getEllipsesPhone instead of being shown as is.
        String str;
        if (!TextUtils.isEmpty(shareStatistics.getWechat_nickname())) {
            str = shareStatistics.getWechat_nickname();
        } else if (!TextUtils.isEmpty(shareStatistics.getNick_name())) {
            str = shareStatistics.getNick_name();
        } else {
            str = shareStatistics.getName();
        }
        if (StringUtils.isNumeric(str)) {
            str = StringUtils.getEllipsesPhone(str);
        }
        tvNickname.setText(str);
        tvShareTimes.setText(shareStatistics.getShare_total());
        tvReadTimes.setText(shareStatistics.getRead_total());
        // The checks run in order and the first match wins: a non-empty VIP flag beats everything,
        // then an empty mobile, then an empty status, and otherwise the last label.
        if (!TextUtils.isEmpty(shareStatistics.getIs_vip())) {
            tvIdentity.setText("付费会员");
        } else if (TextUtils.isEmpty(shareStatistics.getMobile())) {
            tvIdentity.setText("读者");
        } else if (TextUtils.isEmpty(shareStatistics.getStatus())) {
            tvIdentity.setText("注册用户");
        } else {
            tvIdentity.setText("消费会员");
        }
        // An empty WeChat avatar loads the default mipmap instead, so every row gets an image
        // through the same circle transform.
        Glide.with(context)
                .load(StringUtils.isEmpty(shareStatistics.getWechat_avatar()) ? R.mipmap.default_img_small : shareStatistics.getWechat_avatar())
                .transform(new GlideCircleTransform(context)).into(ivImage);
    }

}
