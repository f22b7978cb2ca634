/*
 * Lists records in an expandable list grouped under collapsible headers, with pull-to-refresh
 * around it. init fills date with five groups of ten fixed three-field rows, attaches MyAdapter
 * and opens the first group. initEvent lets a pull start only when the list is at its top, and it
 * ends each refresh at once. MyAdapter reads group and child counts straight from date, so the
 * list and the adapter share that one list.
 */
package com.dorrivel.yhwc.ui.fragment.n.hexiao;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseFragment;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HexiaoListFragment extends BaseFragment {


    @BindView(R.id.father_list)
    ExpandableListView fatherList;

    @BindView(R.id.refresh)
    PtrClassicFrameLayout refresh;


    /**
     * The outer list holds the groups and each inner list holds one group's rows; each row is a
     * String array of three fields.
     */
    private List<List<String[]>> date;

    public HexiaoListFragment() {
        date = new ArrayList<>();
    }

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        HexiaoListFragment fragment = new HexiaoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_hexiao_list;
    }

    @Override
    protected void init() {

        // Builds 5 groups of 10 identical rows, so the list holds 50 children in total.
        for (int i = 0; i < 5; i++) {
            List<String[]> children = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                String[] s = {"2012034743006", "2016-02-03 16:00:00", "100.00"};
                children.add(s);
            }
            date.add(children);
        }

        fatherList.setAdapter(new MyAdapter());
        // The built-in indicator is removed because getGroupView draws its own arrow.
        fatherList.setGroupIndicator(null);
        fatherList.setDivider(null);
        // Group 0 starts open and the rest start collapsed.
        fatherList.expandGroup(0);
    }

    @Override
    protected void initEvent() {
        refresh.setLastUpdateTimeRelateObject(this);
        refresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Permits the pull only when the expandable list cannot scroll further up, so
                // normal upward scrolling is not taken as a refresh.
                return checkContentCanBePulledDown(frame, fatherList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Nothing is loaded. The refresh is finished as soon as it begins, so the header
                // springs straight back.
                if (refresh.isRefreshing()) {
                    refresh.refreshComplete();
                }
            }
        });
    }

    public class MyAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return date.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return date.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return date.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return date.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, and hasStableIds returns false, so the list does not rely
            // on them staying the same across data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Recycled header views keep their old state, so the line and the arrow below are set
            // in both branches on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.explist_item_hexiao, parent, false);
            }
            View line = convertView.findViewById(R.id.line_fill);

            ImageView arrow = (ImageView) convertView.findViewById(R.id.arrow);
            // The filler line above each header is hidden for the first group only, leaving no gap
            // at the top of the list.
            if (groupPosition == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            if (isExpanded) {
                arrow.setBackgroundResource(R.mipmap.icon_up);
            } else {
                arrow.setBackgroundResource(R.mipmap.icon_down);
            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            // The child row is inflated but not filled from date, so each row shows the layout's
            // own content.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.rv_item_hexiao_record, parent, false);
            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
