/*
 * Hosts a CutPhotoFragment in the container view and forwards clicks on the save button to the
 * fragment's saveBitmap. It also declares string and int constants and exposes the toolbar's
 * height through getToolBarHeight.
 */
package com.dorrivel.yhwc.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.photo.CutPhotoFragment;

public class CutPhotoActivity extends BaseActivity {

    public static final String IMG_PATH = "img_path";
    public static final String CUT_TYPE = "cut_type";
    public static final String SQUARE = "square";
    public static final int CUT_PHOTO = 400;
    public static final String RECTANGLE = "rectangle";
    private CutPhotoFragment cutPhotoFragment;


    @BindView(R.id.save)
    Button save;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_cut_photo;
    }

    @Override
    protected void init() {
        // The fragment is kept in a field so the save click can call into it; onClick relies on
        // init having run first.
        cutPhotoFragment = CutPhotoFragment.newInstance();
        replaceFragment(R.id.container, cutPhotoFragment, "");
    }

    @Override
    public void initEvent() {

    }


    @OnClick(R.id.save)
    public void onClick() {
        cutPhotoFragment.saveBitmap();
    }


    public int getToolBarHeight() {
        // Returns the measured height, which is 0 until the toolbar has been laid out.
        return toolbar.getHeight();
    }
}
