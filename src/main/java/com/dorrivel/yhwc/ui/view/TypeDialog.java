/*
 * Shows a category list as a bottom sheet. The constructor inflates dialog_type, pins the window
 * to the bottom at full width, and connects a RecyclerView to one TypeDialogAdapter kept for the
 * dialog's whole life. setEasyCategorys replaces the adapter's data. A tap reads the EasyCategory
 * at that position, passes the dialog, its name and its id to the callback if one is set, and then
 * dismisses.
 */
package com.dorrivel.yhwc.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.TypeDialogAdapter;
import com.dorrivel.yhwc.data.model.response.shop.EasyCategory;

import java.util.List;

/**
 * Bottom dialog listing the product categories. Tapping one hands its name and id to the callback
 * and closes the dialog.
 */
public class TypeDialog extends Dialog {
    private final TypeDialogAdapter adapter = new TypeDialogAdapter();
    private TypeDialogCallBack callBack;

    public TypeDialog(Activity activity) {
        super(activity, R.style.custom_dialog);
        setContentView(R.layout.dialog_type);
        // The gravity and layout are set after setContentView so the window is placed at the
        // bottom and spans the full width.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rvType = (RecyclerView) findViewById(R.id.rv_type);
        rvType.setLayoutManager(new LinearLayoutManager(activity));
        rvType.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                EasyCategory category = adapter.getItem(position);
                // Without a callback, a tap only closes the dialog.
                if (callBack != null) {
                    callBack.onTypeDialogCallBack(TypeDialog.this, category.name, category.id);
                }
                dismiss();
            }
        });
    }

    public void setTypeDialogCallBack(TypeDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public void setEasyCategorys(List<EasyCategory> easyCategories) {
        // Replaces the shown list. It can be called again while the dialog is open.
        adapter.setNewData(easyCategories);
    }

    public interface TypeDialogCallBack {
        void onTypeDialogCallBack(TypeDialog dialog, String text, String id);
    }
}
