/*
 * Lists the child regions of one region id passed in as an argument, and reports a tapped row
 * through onSelectRegionListener. init reads the id and creates the service. initData fetches the
 * list through SystemService.getArea with the id wrapped in a RegionId as JSON, and the reply both
 * fills the RecyclerView and supplies the name and id handed to the listener on a tap.
 */
package com.dorrivel.yhwc.ui.fragment.system;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.RegionItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.ListDate;
import com.dorrivel.yhwc.data.model.params.system.RegionId;
import com.dorrivel.yhwc.data.model.response.system.Region;
import com.dorrivel.yhwc.data.service.SystemService;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;

public class RegionFragment extends BaseFragment {


    @BindView(R.id.region_list)
    RecyclerView regionList;

    /**
     * Parent region whose children are listed; read from the arguments in init.
     */
    private int regionId;

    private SystemService systemService;
    private onSelectRegionListener listener;

    /**
     * Stores the id under region_id; RegionDialogFragment passes 1 for the top level.
     */
    public static RegionFragment newInstance(int Id) {

        Bundle args = new Bundle();
        args.putInt("region_id", Id);
        RegionFragment fragment = new RegionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Nothing to wire here; row clicks are attached once data arrives.
     */
    @Override public void initEvent() {

    }

    @Override public void init(Bundle savedInstanceState) {
        // Arguments must hold region_id, as newInstance ensures; Bundle.getInt returns 0 when the
        // key is absent.
        regionId = getArguments().getInt("region_id");
        systemService = RetrofitUtil.create(SystemService.class);
        setLazyLoad(false);//数据立即加载
    }

    @Override
    public void initData() {
        super.initData();
        getRegion();
    }

    private void getRegion() {

        // The id goes out as a string inside a JSON-serialized RegionId; the reply's list becomes
        // the adapter data and is read again on each tap.
        systemService.getArea(GsonUtil.toJson(new RegionId(String.valueOf(regionId))))
                .compose(new HttpResultTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ListDate<Region>>(getContext()) {
                    @Override
                    public void success(ListDate<Region> regionListDate) {
                        BaseCommonRvAdapter<Region> adapter = new BaseCommonRvAdapter<Region>(
                                regionListDate.list) {
                            @Override
                            protected RvConvertViewHolder.AdapterItem<Region> onCreateAdapterItem(
                                    int viewType)
                            {
                                return new RegionItem();
                            }
                        };
                        adapter.getHelper().setLoadMoreEnable(false);
                        regionList.setAdapter(adapter);

                        // Each row gets a click listener as it attaches, and its adapter position
                        // indexes the same list the adapter shows. regionId there is a string and
                        // must parse as an int, or parseInt throws NumberFormatException.
                        regionList.addOnChildAttachStateChangeListener(
                                new RecyclerView.OnChildAttachStateChangeListener()
                                {
                                    @Override public void onChildViewAttachedToWindow(View view) {
                                        view.setOnClickListener(new View.OnClickListener() {
                                            @Override public void onClick(View v) {
                                                int position = regionList.getChildAdapterPosition(
                                                        v);
                                                listener.onRegion(
                                                        regionListDate.list.get(position)
                                                                .regionName,
                                                        Integer.parseInt(
                                                                regionListDate.list.get(position)
                                                                        .regionId));
                                            }
                                        });
                                    }

                                    @Override public void onChildViewDetachedFromWindow(View view) {

                                    }
                                });


                    }

                    // Failures are ignored, leaving the list without an adapter.
                    @Override
                    public void error(RequestResultException e) {

                    }
                });
    }

    /**
     * Must be set before any row is tapped, because taps call it without a null check.
     */
    public void setonSelectRegionListener(onSelectRegionListener listener) {
        this.listener = listener;
    }

    @Override public int getLayoutRes() {
        return R.layout.fragment_region_list;
    }


    /**
     * Receives the tapped region's name and its id parsed to an int.
     */
    public interface onSelectRegionListener {
        void onRegion(String regionName, int regionId);
    }
}
