/*
 * A full-width popup anchored to the bottom of an activity that lists text options in a
 * RecyclerView, with a close button and an optional header line. Every constructor reaches init,
 * which inflates the layout and builds the BottomAdapter; setList, setItemClickListener and
 * setHeadText then feed that adapter. show displays the window and, when isAlpha is set, dims the
 * activity window to 0.7 alpha. The overridden dismiss restores the alpha to 1, and both the close
 * button and outside taps go through it.
 */
package com.dorrivel.yhwc.ui.view;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.BottomAdapter;
import com.dorrivel.yhwc.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class BottomPopupWindow extends PopupWindow {
    private RecyclerView optionList;
    private BottomAdapter adapter;
    private TextView close;
    private TextView headText;
    private FragmentActivity activity;
    private boolean isAlpha;
    private List<String> list;

    public BottomPopupWindow(FragmentActivity activity) {
        // Dimming is on by default.
        this(activity, true);
    }

    public BottomPopupWindow(FragmentActivity activity, boolean isAlpha) {
        this.activity = activity;
        this.isAlpha = isAlpha;
        init();
    }

    public BottomPopupWindow(FragmentActivity activity, List<String> list) {
        this(activity);
        setList(list);
    }

    private void init() {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.popup_bottom, null);
        setContentView(inflate);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Together with setOutsideTouchable, the non-null background lets taps outside the window
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(android.R.style.Animation_InputMethod);

        close = (TextView) inflate.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        adapter = new BottomAdapter();
        optionList = (RecyclerView) inflate.findViewById(R.id.option_list);
        optionList.setLayoutManager(new LinearLayoutManager(activity));
        optionList.setAdapter(adapter);
        optionList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
    }

    public void setList(List<String> list) {
        this.list = list;
        // A null list shows as empty, although the list field keeps the null.
        adapter.setNewData(list == null ? new ArrayList<String>() : list);
    }

    public void setItemClickListener(BottomAdapter.OnItemClickListener listener) {
        if (adapter != null) {
            adapter.setListener(listener);
        }
    }

    public void setHeadText(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // The header view is created and added to the adapter once; later calls only change its
        // text. An empty string returns early and leaves any earlier header as it was.
        if (headText == null) {
            headText = new TextView(activity);
            headText.setGravity(Gravity.CENTER);
            int padding = DisplayUtil.dip2px(activity, 8);
            headText.setPadding(padding, padding, padding, padding);
            adapter.addHeaderView(headText);
        }
        headText.setText(str);
    }

    public void show() {
        if (!isShowing()) {
            // getHeight() returns the WRAP_CONTENT value set in init (-2), so the y offset works
            // out to 2 px plus 10 dp. Calling show while the popup is already showing does
            // nothing.
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, -getHeight() + DisplayUtil.dip2px(activity, 10));
            if (isAlpha) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 0.7f;
                activity.getWindow().setAttributes(params);
            }
        }
    }

    @Override
    public void dismiss() {
        if (isAlpha) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 1f;
            activity.getWindow().setAttributes(params);
        }
        super.dismiss();
    }
}
