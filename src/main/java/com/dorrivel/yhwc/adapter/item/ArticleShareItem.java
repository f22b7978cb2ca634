/*
 * Fills an article row with the logo, title, share and read counts, the time since creation and a
 * read marker. Tapping the row opens MArticleDetailActivity for that article. It also marks the
 * in-memory article as read by setting status 1. The status goes into the intent before it is
 * changed, so the detail screen receives the previous value.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.shop.Article;
import com.dorrivel.yhwc.ui.activity.mutual.MArticleDetailActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.TimeUtils;

public class ArticleShareItem extends BaseRvAdapterItem<Article> {

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_article_share;
    }

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_share_time)
    TextView tvShareTime;
    @BindView(R.id.tv_read_time)
    TextView tvReadTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_article)
    RelativeLayout rlArticle;
    @BindView(R.id.iv_read)
    ImageView ivRead;

    @Override
    public void convert(final Article article, int position) {
        // Context from a bound view; the click listener below captures it to start the activity.
        final Context context = tvTime.getContext();
        // A failed image load shows the default list picture instead.
        GlideApp.with(tvTime.getContext())
                .load(APIConstants.getImageUrl(article.getLogo()))
                .centerCrop()
                .error(R.mipmap.default_img_list)
                .into(ivImage);
        tvTitle.setText(article.getTitle());
        // The counts are wrapped in fixed Chinese text, e.g. share_times 5 gives "分享5次".
        tvShareTime.setText("分享" + article.getShare_times() + "次");
        tvReadTime.setText("阅读" + article.getRead_times() + "次");
        // The "前" suffix is appended to whatever interval text TimeUtils returns.
        tvTime.setText(TimeUtils.getIntervalByNowByString(article.getCreate_at()) + "前");
        // Status 0 hides the marker; any other status shows it. Rows are recycled, so both
        // branches must set visibility.
        if (article.getStatus() == 0) {
            ivRead.setVisibility(View.GONE);
        } else {
            ivRead.setVisibility(View.VISIBLE);
        }
        // Replaced on every bind so a recycled row opens the article it now shows.
        rlArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MArticleDetailActivity.class);
                intent.putExtra("link", article.getUrl());
                intent.putExtra("status", article.getStatus());
                intent.putExtra("article_id", article.getId());
                // Only the model changes here; the marker on screen stays as it is until the row
                // is bound again.
                article.setStatus(1);
                context.startActivity(intent);
            }
        });
    }
}
