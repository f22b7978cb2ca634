/*
 * Binds one article to a list row: it loads the logo image through Glide, shows the title, the
 * share and read counts and a relative creation time, and toggles a read marker from the status.
 * Tapping the row opens the article detail screen and then sets the in-memory article's status to
 * 1, so the marker appears the next time the row is bound.
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseRvAdapterItem;
import com.dorrivel.yhwc.bean.model.response.mutual.Article;
import com.dorrivel.yhwc.ui.activity.n.MArticleDetailActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.TimeUtils;

public class ArticleShareItem extends BaseRvAdapterItem<Article> {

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
    protected int getLayoutRes() {
        return R.layout.rv_item_article_share;
    }

    @Override
    public void convert(final Article article, int position) {
        // The context is captured once so the click listener, which runs later, can build its
        // intent and start the activity.
        final Context context = tvTime.getContext();
        Glide.with(tvTime.getContext())
                .load(APIConstants.getImageUrl(article.getLogo()))
                .centerCrop()
                .error(R.mipmap.default_img_list)
                .into(ivImage);
        tvTitle.setText(article.getTitle());
        tvShareTime.setText("分享" + article.getShare_times() + "次");
        tvReadTime.setText("阅读" + article.getRead_times() + "次");
        tvTime.setText(TimeUtils.getIntervalByNowByString(article.getCreate_at()));
        // Status 0 hides the marker; any other value shows it.
        ivRead.setVisibility(article.getStatus() == 0 ? View.GONE : View.VISIBLE);
        rlArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MArticleDetailActivity.class);
                intent.putExtra("link", article.getUrl());
                // The status goes into the intent before it is overwritten, so the detail screen
                // receives the value the article had before this tap.
                intent.putExtra("status", article.getStatus());
                intent.putExtra("article_id", article.getId());
                article.setStatus(1);
                context.startActivity(intent);
            }
        });
    }
}
