/*
 * Shows one image in a zoomable PhotoView, taking its source string from the arguments that
 * newInstance stores. init turns that string into a local file, a web URL or a server path and
 * loads it with Glide, fitted to the center. initEvent adds a tap listener that shows or hides the
 * host activity's support action bar. When the activity was started with edit_state true, the
 * listener also sets the ll_edit view to match the bar. The host must be an AppCompatActivity that
 * has a support action bar.
 */
package com.dorrivel.yhwc.ui.fragment.photo;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.util.APIConstants;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoFragment extends BaseFragment {

    @BindView(R.id.img)
    PhotoView photoView;

    public static final String PHOTO_URL = "photo_url";

    /**
     * init reads the URL back from the arguments, so the fragment has to be built through this
     * factory.
     */
    public static PhotoFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(PHOTO_URL, url);
        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.vp_item_browse_img;
    }

    @Override
    protected void init() {
        String imgUrl = getArguments().getString(PHOTO_URL);
        assert imgUrl != null;
        // Anything that is neither an existing regular file nor a web URL is treated as a
        // server-relative path and prefixed with APIConstants.IMG_URL before loading.
        File file = new File(imgUrl);
        if (!file.isFile() && !imgUrl.startsWith("http")) {
            imgUrl = APIConstants.IMG_URL + imgUrl;
        }
        Glide.with(getContext())
                .load(imgUrl)
                .fitCenter()
                .into(photoView);


    }


    @Override
    public void initEvent() {
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                assert actionBar != null;
                boolean isEditState = getActivity().getIntent().getBooleanExtra("edit_state", false);
                if(isEditState){//由编辑进入
                    // The bar's state is read before it is toggled below, so a showing bar hides
                    // ll_edit and a hidden bar shows it, and the panel ends up in the same state
                    // as the bar.
                    getActivity().findViewById(R.id.ll_edit).setVisibility(actionBar.isShowing() ? View.GONE : View.VISIBLE);
                }
                if (actionBar.isShowing()) {
                    actionBar.hide();
                } else {
                    actionBar.show();
                }

            }

            // Taps outside the photo do nothing.
            @Override
            public void onOutsidePhotoTap() {

            }
        });
    }


}
