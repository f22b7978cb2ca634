/*
 * Binds one cell of a photo picker grid. Position 0 is always a camera tile that starts the camera
 * with an output file on external storage; every other position shows a photo, a checkbox for
 * selecting it, and a tap action that opens the photo browser. The selection list is the same
 * ArrayList passed in by the caller and shared by all cells, and each change is written back to
 * the fragment's arguments. After binding a photo and after every checkbox change, the host
 * activity's save button is enabled only while at least one photo is selected.
 */
package com.dorrivel.yhwc.adapter.item;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.bean.image.Photo;
import com.dorrivel.yhwc.ui.activity.BrowsePhotoActivity;
import com.dorrivel.yhwc.ui.activity.SelectPhotoActivity;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.FileUtils;
import com.dorrivel.yhwc.util.SDCardUtils;

import java.io.File;
import java.util.ArrayList;

public class PhotoItem implements AdapterItem<Photo> {
    @BindView(R.id.photo)
    ImageView photoIv;
    @BindView(R.id.select)
    CheckBox select;

    private View view;
    /**
     * Set when the camera is started and also put into the current activity's intent under
     * "take_photo", so the result handler can find the file.
     */
    private String takePicPath;
    private ArrayList<String> imgList;
    /**
     * The list is changed in place, so every cell and the fragment see the same selection.
     */
    private ArrayList<String> selectPhotos;
    /**
     * Upper bound on the selection size, checked after each checkbox change.
     */
    private int maxSelect;
    private Fragment fragment;


    /**
     * The lists are kept as references rather than copies, which is what lets the cells share one
     * selection.
     */
    public PhotoItem(ArrayList<String> imgList,
                     ArrayList<String> selectPhotos,
                     int maxSelect,
                     Fragment fragment) {
        this.imgList = imgList;
        this.selectPhotos = selectPhotos;
        this.maxSelect = maxSelect;
        this.fragment = fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_photo;
    }

    @Override
    public void bindViews(View root) {
        view = root;
    }

    @Override
    public void handleData(final Photo photo, final int position) {
        if (position == 0) {
            // 展示拍照
            select.setVisibility(View.GONE);
            Glide.with(photoIv.getContext())
                    .load(R.mipmap.tags_photography)
                    .into(photoIv);

            photoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The camera is started from ActivityManager's current activity, so its result
                    // goes to that activity rather than to the fragment.
                    Activity mActivity = ActivityManager.getInstance().currentActivity();
                    // 打开相机
                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Without external storage, tapping the camera tile does nothing.
                    if (SDCardUtils.isSDCardEnable()) {
                        //相片放在sd卡上的路径
                        takePicPath = Environment.getExternalStorageDirectory() + "/51yhwc/temp/camera/"
                                + System.currentTimeMillis() + ".jpg";
                        File f = new File(takePicPath);
                        // The file is created before the camera starts so that the Uri passed
                        // below points to an existing file.
                        FileUtils.createOrExistsFile(f);
                        mActivity.getIntent().putExtra("take_photo", takePicPath);
                        //竖屏显示
                        i.putExtra("orientation", 0);
                        // With EXTRA_OUTPUT the camera writes the full-size image to this file.
                        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                        // REQUEST_CAMERA is the camera and request 200 is the photo browser; result
                        // handling must use the same codes.
                        mActivity.startActivityForResult(i, SelectPhotoActivity.REQUEST_CAMERA);
                    }
                }
            });
        } else {
            Glide.with(photoIv.getContext())
                    .load(photo.originalPath)
                    .centerCrop()
                    .into(photoIv);
            // 改变保存按钮
            changeSaveButton();

            photoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BrowsePhotoActivity.class);
                    intent.putStringArrayListExtra("img_list", imgList);
                    intent.putStringArrayListExtra("select_img_list", selectPhotos);
                    intent.putExtra("max_select", maxSelect);
                    // This is the adapter position, where position 0 is the camera tile.
                    intent.putExtra("select_position", position);
                    intent.putExtra("edit_state", true);
                    fragment.startActivityForResult(intent, 200);
                }
            });

            // The checkbox state is set from the shared list on each bind, not from the view's
            // previous state.
            select.setChecked(selectPhotos.indexOf(photo.originalPath) != -1);

            select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox has already toggled when onClick runs, so isChecked is the new
                    // state.
                    if (select.isChecked()) {
                        selectPhotos.add(photo.originalPath);
                    } else {
                        selectPhotos.remove(photo.originalPath);
                    }
                    // Example with maxSelect 3 and three photos already selected: checking a
                    // fourth brings the size to 4, so it is unchecked, removed again and a toast
                    // is shown; the list never stays above the limit.
                    if (selectPhotos.size() > maxSelect) {
                        select.setChecked(false);
                        selectPhotos.remove(photo.originalPath);
                        Toast.makeText(v.getContext(), "你最多只能选择" + maxSelect + "张图片", Toast.LENGTH_SHORT).show();
                    }
                    changeSaveButton();
                    // The fragment must have an arguments Bundle, as getArguments() is used
                    // without a null check.
                    fragment.getArguments().putStringArrayList("select_img_list", selectPhotos);
                }
            });
        }
    }

    /**
     * 改变保存按钮
     */
    private void changeSaveButton() {
        // Looks up the save view in the host activity; if it is not there nothing changes. With no
        // selection it is not clickable and drawn at half opacity.
        View view = fragment.getActivity().findViewById(R.id.save);
        if (view != null) {
            view.setClickable(selectPhotos.size() > 0);
            view.setAlpha(selectPhotos.size() > 0 ? 1.0f : 0.5f);
        }
    }
}
