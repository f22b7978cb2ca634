/*
 * Lists device photos in a RecyclerView so the user can select images. initPhotoList starts a
 * loader, and when the photos arrive it puts a placeholder entry at the front of the first gallery
 * and builds an adapter whose items share the selectPhotos list and the max_select limit.
 * onActivityResult handles two request codes. A camera result finishes the activity with the
 * earlier selection plus the new picture. Code 200 replaces the selection with the returned list.
 * The arguments bundle keeps "select_img_list" between these results.
 */
package com.dorrivel.yhwc.ui.fragment.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.adapter.base.CommonRcvAdapter;
import com.dorrivel.yhwc.adapter.item.PhotoItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.bean.image.Gallery;
import com.dorrivel.yhwc.bean.image.Photo;
import com.dorrivel.yhwc.loader.PhotosLoaderCallbacks;
import com.dorrivel.yhwc.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectPhotoFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //选择图片列表
    private ArrayList<String> selectPhotos;
    /**
     * This stays null until the loader reports its galleries.
     */
    private CommonRcvAdapter<Photo> adapter;
    //最大选择
    private int maxSelect = 0;

    /**
     * Path of the camera picture. On RESULT_OK it is added to the returned list, and on
     * RESULT_CANCELED its file is deleted.
     */
    private String takePicPath;
    private static final int REQUEST_CAMERA = 100;

    public static SelectPhotoFragment newInstance() {
        Bundle bundle = new Bundle();
        SelectPhotoFragment fragment = new SelectPhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_select_photo;
    }

    @Override
    protected void init() {
        // Every PhotoItem gets this same list object, so the code-200 branch clears and refills it
        // instead of assigning a new list.
        selectPhotos = new ArrayList<>();

    }


    @Override
    public void initData() {
        super.initData();
        initPhotoList();
    }

    private void initPhotoList() {
        maxSelect = getActivity().getIntent().getIntExtra("max_select", 0);

        // The fragment id is used as the loader id, and the fragment arguments are passed as the
        // loader arguments.
        getLoaderManager().initLoader(getId(), getArguments(), new PhotosLoaderCallbacks(getContext(), new PhotosLoaderCallbacks.OnPhotosLoadFinished() {
            @Override
            public void onLoadFinished(final List<Gallery> galleries) {
                // The Photo with id 0 and an empty path goes in before the adapter is built, so
                // adapter position 0 is that entry and real photos start at position 1.
                galleries.get(0).photos.add(0, new Photo(0, ""));
                adapter = new CommonRcvAdapter<Photo>(galleries.get(0).photos) {
                    @NonNull
                    @Override
                    public AdapterItem createItem(Object type) {
                        // Each item gets the first gallery's paths, the shared selection list, the
                        // limit and this fragment.
                        return new PhotoItem((ArrayList<String>) galleries.get(0).getPhotoPaths(), selectPhotos, maxSelect, SelectPhotoFragment.this);
                    }
                };
                recyclerView.setAdapter(adapter);
            }
        }));
    }

    @Override
    public void initEvent() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAMERA: {
                if (resultCode == Activity.RESULT_OK) {
                    // Earlier selections come from the arguments, with an empty list when none are
                    // stored, so the result holds them followed by the new picture.
                    ArrayList<String> selectImgList = getArguments().getStringArrayList("select_img_list");
                    if (selectImgList == null) {
                        selectImgList = new ArrayList<>();
                    }
                    selectImgList.add(takePicPath);
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("select_img_list", selectImgList);
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                } else if (resultCode == Activity.RESULT_CANCELED) {//取消拍照的删除空文件
                    if (takePicPath != null) {
                        FileUtils.deleteFile(new File(takePicPath));
                    }
                    // The path is reset so a later result does not refer to the deleted file.
                    takePicPath = "";
                }
            }
            break;
            // The returned list is written back to the arguments so that a later camera result at
            // the REQUEST_CAMERA branch includes it.
            case 200:
                if (resultCode == Activity.RESULT_OK) {
                    selectPhotos.clear();
                    selectPhotos.addAll(data.getStringArrayListExtra("select_img_list"));
                    adapter.notifyDataSetChanged();
                    getArguments().putStringArrayList("select_img_list", selectPhotos);
                }
                break;
        }

    }



}
