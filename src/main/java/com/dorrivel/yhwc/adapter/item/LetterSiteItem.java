/*
 * Renders one letter group in a site picker: a heading letter above a nested vertical list of that
 * group's sites. Each bind builds a new adapter over data.appInfos with SiteItem(true) rows and
 * load-more turned off, and attaches it to the nested list.
 */
package com.dorrivel.yhwc.adapter.item;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.itemdecoration.DividerItemDecoration;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.LetterSite;
import com.dorrivel.yhwc.data.model.response.system.SiteInfo;

/**
 * Description :选择站点Item
 */

public class LetterSiteItem extends BaseRvAdapterItem<LetterSite> {

	@BindView(R.id.letter)
	TextView letter;
	@BindView(R.id.letter_item)
	RecyclerView letterItem;

	/**
	 * Created and added only once per item instance. Without the null check, each rebind would
	 * stack another divider on the nested list.
	 */
	private DividerItemDecoration mDivider;

	@Override
	public void convert(LetterSite data, int position) {

		letter.setText(data.letter);

		BaseCommonRvAdapter<SiteInfo> mAdapter = new BaseCommonRvAdapter<SiteInfo>(data.appInfos) {
			@Override
			protected RvConvertViewHolder.AdapterItem<SiteInfo> onCreateAdapterItem(int viewType) {
				return new SiteItem(true);
			}
		};
		// Load-more is off because the nested list shows the whole group at once.
		mAdapter.getHelper().setLoadMoreEnable(false);
		if (mDivider == null) {
			mDivider = new DividerItemDecoration(holder.itemView.getContext(), LinearLayoutManager.VERTICAL);
			letterItem.addItemDecoration(mDivider);
		}
		letterItem.setAdapter(mAdapter);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.rv_item_letter_site;
	}
}
