/*
 * Multi-select list of TribeInfo entries, with a check icon on each row. A row tap flips the
 * item's own isChecked flag and redraws only that row's icon without notifying the adapter. It
 * then reports the item, its adapter position and the new state. Other rows are never cleared, so
 * any number can be checked.
 */
package com.dorrivel.yhwc.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.response.shop.TribeInfo;

import java.util.List;

public class TribeListAdapter extends BaseQuickAdapter<TribeInfo, BaseViewHolder> {
    private OnSelectChangeListener selectChangeListener;


    public TribeListAdapter(@Nullable List<TribeInfo> data) {
        super(R.layout.item_select, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TribeInfo item) {

        helper.setText(R.id.select_name,item.name);
        // Read from the model on every bind so recycled rows show the right state.
        helper.setImageResource(R.id.select_btn,item.isChecked?R.mipmap.icon_checked:R.mipmap.icon_unchecked);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isChecked = !item.isChecked;
                helper.setImageResource(R.id.select_btn,item.isChecked?R.mipmap.icon_checked:R.mipmap.icon_unchecked);
                if (selectChangeListener!=null){
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the data changed
                    // and layout has not run yet.
                    selectChangeListener.onSelectChange(item,helper.getAdapterPosition(),item.isChecked);
                }
            }
        });
    }
    public interface OnSelectChangeListener{
        void onSelectChange(TribeInfo item,int selectedPosition,boolean isChecked);
    }
    public void setSelectChangeListener(OnSelectChangeListener listener){
        this.selectChangeListener = listener;
    }
}
