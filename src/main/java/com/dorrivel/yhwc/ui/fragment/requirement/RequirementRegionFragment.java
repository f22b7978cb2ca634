/*
 * Lists the child regions of one parent region ID and reports a tapped row to a listener. init
 * reads the ID from the arguments, initData calls getArea, and a "success" response binds the rows
 * with RequirementRegionItem. Click handlers are attached as row views attach to the window, and
 * each click passes the row's name and its regionId parsed to int. The listener must be set before
 * a row is tapped.
 */
package com.dorrivel.yhwc.ui.fragment.requirement;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.adapter.base.CommonRcvAdapter;
import com.dorrivel.yhwc.adapter.item.RequirementRegionItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.Region;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.dataService.DemandService;
import com.dorrivel.yhwc.dataService.UserService;

import okhttp3.Call;

public class RequirementRegionFragment extends BaseFragment {
    public static final String REGION_ID = "region_id";

    @BindView(R.id.region_list)
    RecyclerView regionList;

    private int regionId;
    private DemandService demandService;
    private onSelectRegionListener listener;
    private UserService userService;

    /**
     * The parent ID goes into the arguments, so it is kept when the system recreates the fragment.
     */
    public static RequirementRegionFragment newInstance(int regionId) {

        Bundle bundle= new Bundle();
        bundle.putInt(REGION_ID, regionId);

        RequirementRegionFragment fragment = new RequirementRegionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_region_list;
    }

    @Override
    protected void init() {
        // Needs arguments created by newInstance; without them getArguments returns null.
        regionId = getArguments().getInt(REGION_ID);
        demandService= new DemandService();
        userService= new UserService();
        setLazyLoad(false);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        super.initData();
        getRegion();
    }

    private void getRegion(){
        userService.getArea(String.valueOf(regionId), new JsonCallBack<Region>() {
            @Override
            public void onSuccess(String json, ResponseMessage responseMessage, final Region response, int id) {
                // Other message types and network errors leave the list empty, since onError does
                // nothing.
                if (responseMessage.getMessageType().equals("success")){
                    regionList.setAdapter(new CommonRcvAdapter(response.getListDate()) {
                        @NonNull
                        @Override
                        public AdapterItem createItem(Object type) {
                            return new RequirementRegionItem();
                        }
                    });
                    // The click handler is set again each time a row view attaches, so recycled
                    // views get a fresh handler.
                    regionList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                        @Override
                        public void onChildViewAttachedToWindow(View view) {
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The position is looked up at click time, so it matches the
                                    // row the view shows at that moment.
                                    int position= regionList.getChildAdapterPosition(view);
                                    // The regionId string must parse as an int, or
                                    // Integer.parseInt throws NumberFormatException.
                                    listener.onRegion(response.getListDate().get(position).getRegionName(), Integer.parseInt(response.getListDate().get(position).getRegionId()));
                                }
                            });
                        }

                        @Override
                        public void onChildViewDetachedFromWindow(View view) {

                        }
                    });
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    public void setonSelectRegionListener(onSelectRegionListener listener) {
        this.listener = listener;
    }

    public interface onSelectRegionListener {
        void onRegion(String region, int id);
    }
}
