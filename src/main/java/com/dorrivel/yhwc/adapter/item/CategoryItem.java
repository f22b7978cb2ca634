/*
 * Binds one product category to a grid cell: it loads the category image, fits the title into the
 * cell and opens the product list filtered by that category when the cell is tapped. The list size
 * passed to the constructor lets convert pick out the last position, which gets a centered title
 * with a ">>" suffix. The mutual-shop flag is only passed on in the click intent. The title view's
 * layout params are captured on the first bind and put back on later binds, so the last cell's
 * params don't carry over into reused views.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.product.Category;
import com.dorrivel.yhwc.ui.activity.search.ProductListActivity;
import com.dorrivel.yhwc.ui.fragment.search.ProductListFragment;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

public class CategoryItem extends BaseRvAdapterItem<Category> {

    @BindView(R.id.category_img)
    ImageView categoryImg;
    @BindView(R.id.category_name)
    TextView categoryName;
    /**
     * Number of items in the list; position listSize - 1 is treated as the last cell.
     */
    private int listSize;
    private boolean isMutualShop;
    private ViewGroup.LayoutParams defaultNameParams;

    public CategoryItem(int listSize, boolean isMutualShop) {
        this.listSize = listSize;
        this.isMutualShop = isMutualShop;
    }

    @Override
    public void convert(final Category category, final int position) {
        GlideApp.with(categoryImg.getContext())
                .load(APIConstants.SYSTEM_IMG_URL + category.img)
                .placeholder(R.mipmap.default_img_zuixian)
                .into(categoryImg);
        String title = category.title;
        // The first bind records the params the layout was inflated with. Every later bind
        // compares the current params by reference and puts the recorded ones back if the
        // last-cell branch swapped them out.
        if (defaultNameParams == null) {
            defaultNameParams = categoryName.getLayoutParams();
        } else if (categoryName.getLayoutParams() != defaultNameParams) {
            categoryName.setLayoutParams(defaultNameParams);
        }
        if (listSize - 1 == position) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // These params replace the layout's own params for this view. The layout's own params
            // are restored when a recycled view later shows a cell that is not the last one.
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            categoryName.setLayoutParams(layoutParams);
            categoryName.setText(String.valueOf(title + ">>"));
        } else if (title.length() == 3) {
            categoryName.setText(title);
        } else if (title.length() == 5 || title.length() == 6) {
            categoryName.setText(title.replaceAll(".{3}(?!$)", "$0\n"));
        } else if (title.length() == 4) {
            categoryName.setText(title.replaceAll(".{2}(?!$)", "$0\n"));
        } else {
            categoryName.setText(title);
        }


        // The listener is replaced on each bind, so a tap always uses the category from this row's
        // latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), ProductListActivity.class);
                intent.putExtra("search_type", ProductListFragment.TYPE_SEARCH_ID);
                intent.putExtra("search_id", category.id);
                intent.putExtra("is_mutual_shop", isMutualShop);
                // isParent is sent in its string form, made by concatenation.
                intent.putExtra("search_is_parent", category.isParent + "");
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_category;
    }

}
