/*
 * Pages full-screen through image paths passed in the intent, one PhotoFragment per path, with a
 * position counter in the toolbar. In edit state a checkbox adds the current image to a selection
 * list or removes it, up to max_select images. That list is returned under select_img_list when
 * the user navigates up. The listeners set in initEvent read imgList, selectImgList and maxSelect,
 * which init fills from the intent.
 */
package com.dorrivel.yhwc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.CommonFragmentPagerAdapter;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.photo.PhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class BrowsePhotoActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.select)
    CheckBox select;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * These are intent extra keys read in init. The incoming and returned selection use the
     * literal key "select_img_list" instead of a constant.
     */
    public static final String EDIT_STATE                 = "edit_state";
    public static final String IMG_LIST                   = "img_list";
    public static final String SELECT_POSITION            = "select_position";
    public static final String MAX_SELECT                 = "max_select";
    public static final int    SELECT_PHOTO               = 199;
    private             ArrayList<String> imgList;
    private             ArrayList<String> selectImgList;
    private             boolean           isEditState     = false;
    private             int               maxSelect       = 0;
    private             int               selectPosition  = 0;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_browse_photo;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {

        imgList = getIntent().getStringArrayListExtra(IMG_LIST);
        // A missing list becomes an empty one, so the fragment loop and the size in the title
        // never meet null.
        imgList = null == imgList ? new ArrayList<>() : imgList;
        isEditState = getIntent().getBooleanExtra(EDIT_STATE, false);
        maxSelect = getIntent().getIntExtra(MAX_SELECT, 0);
        selectPosition = getIntent().getIntExtra(SELECT_POSITION, 0);

        List<Fragment> fragments = new ArrayList<>();

        if (isEditState) {
            selectImgList = getIntent().getStringArrayListExtra("select_img_list");
            selectImgList = null == selectImgList ? new ArrayList<>() : selectImgList;

            // The box starts checked only if the start image is already selected. For example,
            // start 2 with paths [a,b,c] and selection [c] gives checked.
            select.setChecked(selectImgList.indexOf(imgList.get(selectPosition)) != -1);
        }

        for (String url : imgList) {

            fragments.add(PhotoFragment.newInstance(url));
        }

        viewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // The pager jumps to the start page here, but the page listener is not attached until
        // initEvent, so the title below is set by hand.
        viewPager.setCurrentItem(selectPosition);

        llEdit.setVisibility(isEditState ? View.VISIBLE : View.GONE);
        // The counter is 1-based, so start position 2 of 5 images shows "3/5".
        toolbarTitle.setText((selectPosition + 1) + "/" + imgList.size());
    }

    @Override
    public void initEvent() {

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = imgList.get(viewPager.getCurrentItem());
                if (select.isChecked()) {

                    // The click has already toggled the box, so isChecked gives the new state.
                    selectImgList.add(url);
                } else {
                    selectImgList.remove(url);
                }

                // The path is added first and the limit checked after. With maxSelect 3 and three
                // chosen, checking a fourth makes the size 4, so the box is unchecked, the path is
                // removed again and a toast names the limit.
                if (selectImgList.size() > maxSelect) {
                    select.setChecked(false);
                    selectImgList.remove(url);
                    Toast.makeText(BrowsePhotoActivity.this, "你最多只能选择" + maxSelect + "张图片", Toast.LENGTH_SHORT).show();
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (isEditState) {

                    // One checkbox serves all pages, so it is set again from the selection each
                    // time the page changes.
                    boolean isCheck = selectImgList.contains(imgList.get(position));
                    select.setChecked(isCheck);
                }
                toolbarTitle.setText((position + 1) + "/" + imgList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {

        if (isEditState) {
            // In edit state the possibly changed selection is sent back as an OK result under
            // select_img_list.
            Intent intent = new Intent();
            intent.putStringArrayListExtra("select_img_list", selectImgList);
            setResult(Activity.RESULT_OK, intent);
        }

        return super.onSupportNavigateUp();
    }
}
