/*
 * Binds one category tile: it loads the tile image with a placeholder, lays out the title and
 * opens the product list for that category on click. The item at the last position, known from the
 * listSize given at construction, shows its title plus ">>" centered. Titles of 4, 5 or 6
 * characters are split into lines.
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseRvAdapterItem;
import com.dorrivel.yhwc.bean.model.response.product.Category;
import com.dorrivel.yhwc.ui.activity.ProductListActivity;
import com.dorrivel.yhwc.util.APIConstants;

public class CategoryItem extends BaseRvAdapterItem<Category> {
    @BindView(R.id.category_img)
    ImageView categoryImg;
    @BindView(R.id.category_name)
    TextView categoryName;

    /**
     * Total number of items; the item at position listSize - 1 gets the ">>" style.
     */
    private int listSize;
    private boolean mshop;
    /**
     * Layout params the title had before any change, saved once so that later binds can restore
     * them.
     */
    private ViewGroup.LayoutParams defaultLp;

    public CategoryItem(int listSize, boolean mshop) {
        this.listSize = listSize;
        this.mshop = mshop;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.category_item_n;
    }

    @Override
    public void convert(final Category category, int position) {
        Glide.with(categoryImg.getContext()).load(APIConstants.SYSTEM_IMG_URL + category.img).placeholder(R.mipmap.default_img_zuixian).into(categoryImg);
        String title = category.title;
        if (defaultLp == null) {
            defaultLp = categoryName.getLayoutParams();
        }
        // Restoring the saved params undoes the centered params a recycled row may still carry
        // from being the last item.
        categoryName.setLayoutParams(defaultLp);
        if (listSize - 1 == position) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            categoryName.setLayoutParams(lp);
            categoryName.setText(title + ">>");
        } else if (title.length() == 3) {
            categoryName.setText(title);
        } else if (title.length() == 5 || title.length() == 6) {
            // 每3个字符换行，末尾不换行
            String regex = ".{" + 3 + "}(?!$)";
            title = title.replaceAll(regex, "$0\n");
            categoryName.setText(title);
        } else if (title.length() == 4) {
            // 每2个字符换行，末尾不换行
            String regex = ".{" + 2 + "}(?!$)";
            // For example, "ABCD" becomes "AB\nCD".
            title = title.replaceAll(regex, "$0\n");
            categoryName.setText(title);
        } else {
            categoryName.setText(title);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(holder.itemView.getContext(), ProductListActivity.class);
                // The category id and parent flag are sent both as plain extras and, under other
                // keys, in a Bundle that also carries mshop; the parent flag is turned into a
                // string.
                mIntent.putExtra("search_type", 0);
                mIntent.putExtra("search_id", category.id);
                mIntent.putExtra("search_is_parent", category.isParent + "");
                Bundle mBundle = new Bundle();
                mBundle.putInt("type", 0);
                mBundle.putString("id", category.id);
                mBundle.putString("isParent", category.isParent + "");
                mBundle.putBoolean("mshop", mshop);
                mIntent.putExtras(mBundle);
                holder.itemView.getContext().startActivity(mIntent);
            }
        });
    }
}
