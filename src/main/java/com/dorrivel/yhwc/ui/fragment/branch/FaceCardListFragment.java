/*
 * Lists a branch's cards from JSON handed over in the hosting activity's intent, passing each row
 * the card id from the value_card_id extra. Nothing is fetched over the network: init parses the
 * JSON once into mFaceCardList, and every initData call builds a fresh adapter over that same
 * parsed list. A pull-to-refresh therefore only rebuilds the adapter and ends its spinner straight
 * away.
 */
package com.dorrivel.yhwc.ui.fragment.branch;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.FaceCardItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.data.model.response.branch.FaceCardItemInfo;
import com.dorrivel.yhwc.util.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FaceCardListFragment extends BaseFragment {
    @BindView(R.id.face_card_list)
    RecyclerView faceCardList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private List<FaceCardItemInfo> mFaceCardList;
    private String cardListJson;
    private String mCurrentCardId;

    public static FaceCardListFragment newInstance() {

        Bundle args = new Bundle();

        FaceCardListFragment fragment = new FaceCardListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        cardListJson = getActivity().getIntent().getStringExtra("branch_card_list");
        mCurrentCardId = getActivity().getIntent().getStringExtra("value_card_id");
        // The JSON is parsed only here, so a refresh shows the same list and does not reread the
        // intent extras.
        mFaceCardList = GsonUtil.jsonToArrayList(cardListJson, FaceCardItemInfo.class);
    }

    @Override
    public void initEvent() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                // The rebuild runs synchronously, so the spinner can be finished immediately.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void initData() {
        initCardListData();
    }

    private void initCardListData() {
        // A new adapter is built on every call, and each row item receives the current card id.
        BaseCommonRvAdapter<FaceCardItemInfo> adapter = new BaseCommonRvAdapter<FaceCardItemInfo>(mFaceCardList) {
            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                return new FaceCardItem(mCurrentCardId);
            }
        };
        faceCardList.setAdapter(adapter);
        // Load-more is turned off because the whole list is already held locally.
        adapter.getHelper().setLoadMoreEnable(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_face_card_list;
    }
}
