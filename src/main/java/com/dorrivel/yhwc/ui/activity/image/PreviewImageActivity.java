/*
 * Shows a list of image paths in a ViewPager, one Glide-loaded ImageView per page, with a position
 * counter in the toolbar. In edit mode each delete removes the current entry from images, records
 * its index and immediately sets the activity result, so after any deletion the caller gets the
 * latest state however the screen is left. The adapter returns POSITION_NONE, so
 * notifyDataSetChanged rebuilds every page from the shortened list.
 */
package com.dorrivel.yhwc.ui.activity.image;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.util.GlideApp;

import java.util.ArrayList;

/**
 * Pages through "photo_preview_list" from "index". With type R.string.image_list_edit the shown
 * picture can be deleted; the result then holds the remaining list and, in order, the position
 * each deleted picture had in the list at the time it was deleted ("delete_image_index_list").
 */
public class PreviewImageActivity extends BaseActivity {

    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvDelete)
    TextView tvDelete;

    private ArrayList<String> images;
    /**
     * Indexes point into the list as it was at each deletion, not into the original list. Deleting
     * position 1 twice from [a, b, c] removes b and then c, and records [1, 1].
     */
    private final ArrayList<Integer> deleteIndexes = new ArrayList<>();
    private PagerAdapter adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_preview_image;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A missing list becomes empty, so the adapter and the delete guard never see null.
        images = getIntent().getStringArrayListExtra("photo_preview_list");
        if (images == null) {
            images = new ArrayList<>();
        }
        // Edit mode is chosen by a string resource id passed as an int under "type". Any other
        // value hides the delete button.
        boolean edit = getIntent().getIntExtra("type", 0) == R.string.image_list_edit;
        tvDelete.setVisibility(edit ? View.VISIBLE : View.GONE);
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a new ImageView that fills the container. The placeholder shows
                // while loading and also when loading fails.
                ImageView imageView = new ImageView(container.getContext());
                GlideApp.with(PreviewImageActivity.this).load(images.get(position))
                        .placeholder(R.mipmap.default_img_small)
                        .error(R.mipmap.default_img_small)
                        .into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Pages are rebuilt after a deletion.
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(adapter);
        // showIndex runs after the item is set, so the counter starts at the requested page: index
        // 2 of 5 shows 3/5.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
        showIndex();
    }

    @Override
    public void initEvent() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
    }

    @OnClick(R.id.tvDelete)
    public void onDelete() {
        int index = viewPager.getCurrentItem();
        // The guard also covers an empty list, where the current item is 0 and the size is 0.
        if (index >= images.size()) {
            return;
        }
        images.remove(index);
        deleteIndexes.add(index);
        Intent data = new Intent();
        data.putStringArrayListExtra("photo_preview_list", images);
        data.putIntegerArrayListExtra("delete_image_index_list", deleteIndexes);
        // The result is replaced on every deletion and carries the whole remaining list plus all
        // indexes so far.
        setResult(RESULT_OK, data);
        // Deleting the last picture closes the screen with that result.
        if (images.isEmpty()) {
            finish();
            return;
        }
        adapter.notifyDataSetChanged();
        showIndex();
    }

    private void showIndex() {
        tvToolbarTitle.setText((viewPager.getCurrentItem() + 1) + "/" + images.size());
    }
}
