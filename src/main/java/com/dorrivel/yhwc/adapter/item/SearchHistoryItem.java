/*
 * A search-keyword row that shows a keyword and, when tapped, opens ProductListActivity in
 * keyword-search mode with that keyword. It passes along the mutual-shop flag given to the
 * constructor, then closes the current activity.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.product.HotKeyWord;
import com.dorrivel.yhwc.ui.activity.search.ProductListActivity;
import com.dorrivel.yhwc.ui.fragment.search.ProductListFragment;
import com.dorrivel.yhwc.util.ActivityManager;

public class SearchHistoryItem extends BaseRvAdapterItem<HotKeyWord.CateidBean> {
    /**
     * Kept from the last bind so the click handler searches for this row's current keyword.
     */
    private HotKeyWord.CateidBean mCateIdBean;

    /**
     * 搜索关键词
     */
    @BindView(R.id.simple_text)
    TextView searchHistoryKey;

    /**
     * Fixed per item instance and forwarded unchanged in the search intent.
     */
    private boolean isMutualShop;

    public SearchHistoryItem(boolean isMutualShop) {
        this.isMutualShop = isMutualShop;
    }

    @Override
    public void convert(HotKeyWord.CateidBean cateIdBean, int position) {
        this.mCateIdBean = cateIdBean;
        searchHistoryKey.setText(cateIdBean.keyword);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_simple_text;
    }

    @OnClick(R.id.simple_text)
    public void onClick() {
        Intent intent = new Intent(holder.itemView.getContext(), ProductListActivity.class);
        intent.putExtra("search_type", ProductListFragment.TYPE_SEARCH_KEY);
        intent.putExtra("is_mutual_shop", isMutualShop);
        intent.putExtra("search_key", mCateIdBean.keyword);
        holder.itemView.getContext().startActivity(intent);
        // Finishes whichever activity is current after the new one is started, so the screen
        // showing this list is not left on the back stack.
        ActivityManager.getInstance().currentActivity().finish();
    }
}
