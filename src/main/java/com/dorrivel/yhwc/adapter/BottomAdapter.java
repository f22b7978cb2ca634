/*
 * Shows each String as a tappable option row and passes each tap to the listener given to
 * setListener, along with the row's position and text.
 */
package com.dorrivel.yhwc.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;

public class BottomAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
/**
 * Null until setListener is called; taps made before then are dropped by the null check in the
 * click handler.
 */
private OnItemClickListener listener;
    public BottomAdapter() {
        super(R.layout.rv_item_bottom);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        helper.setText(R.id.option_item, item);//设置文字
        helper.getView(R.id.option_item).setOnClickListener(new View.OnClickListener() {//设置点击事件
            @Override
            public void onClick(View view) {
               // The position is read when the tap happens, not when the row was bound, so it
               // follows later moves. During removal it can be RecyclerView.NO_POSITION.
               if(listener != null ) listener.onItemClick(view,helper.getAdapterPosition(),item);
            }
        });


    }
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int itemPosition, String text);
    }
}
