/*
 * Hosts SelectPhotoFragment once camera and storage permissions are held, and returns the chosen
 * image paths to the caller. The paths go back as a string ArrayList under SELECT_IMG_LIST with
 * RESULT_OK. The selection is read from the fragment's arguments bundle. A camera result adds the
 * path held in this activity's own TAKE_PHOTO extra. Request code 101 is used both for the
 * permission request and for the return check in onActivityResult.
 */
package com.dorrivel.yhwc.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.photo.SelectPhotoFragment;

import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SelectPhotoActivity extends BaseActivity {
    public static final String SELECT_IMG_LIST = "select_img_list";
    public static final String TAKE_PHOTO = "take_photo";
    /**
     * The request code that onActivityResult treats as a finished camera capture.
     */
    public static final int REQUEST_CAMERA = 100;
    public static final int SELECT_PHOTO = 200;

    private SelectPhotoFragment fragment;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_select_photo;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }


    @Override
    protected void init() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.save).setClickable(false);
        // One fragment instance is created here and reused by every path that attaches it or reads
        // its arguments.
        fragment = SelectPhotoFragment.newInstance();
        checkPerm();
    }

    /**
     * When request 101 grants every permission, EasyPermissions calls this method again, so the
     * grant path reaches the branch that attaches the fragment.
     */
    @AfterPermissionGranted(101)
    private void checkPerm() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, fragment);
            // commitAllowingStateLoss lets the transaction commit even if it runs after the
            // activity state has been saved, as can happen when called from a permission callback.
            ft.commitAllowingStateLoss();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "要允许" + getString(R.string.app_name) + "访问此设备的相机和访问本地存储。",
                    101, perms);
        }

    }


    @Override
    public void initEvent() {
    }


    @OnClick(R.id.save)
    public void onClick() {
        // The fragment's arguments hold the current selection. A missing list is replaced with an
        // empty one, so the caller always receives a list.
        ArrayList<String> selectImgList = fragment.getArguments().getStringArrayList(SELECT_IMG_LIST);
        if (selectImgList == null) {
            selectImgList = new ArrayList<>();
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra(SELECT_IMG_LIST, selectImgList);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks both permissions again when returning under code 101. The fragment is attached
        // only if both are held, otherwise the screen closes without setting a result.
        if (requestCode == 101) {
            boolean hasAllPermissions = EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasAllPermissions) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.container, fragment);
                ft.commitAllowingStateLoss();
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_CAMERA) {
            ArrayList<String> selectImgList = fragment.getArguments().getStringArrayList(SELECT_IMG_LIST);
            if (selectImgList == null) {
                selectImgList = new ArrayList<>();
            }
            // The new photo's path is read from this activity's own intent extra, not from the
            // returned data.
            selectImgList.add(getIntent().getStringExtra(TAKE_PHOTO));
            Intent intent = new Intent();
            intent.putStringArrayListExtra(SELECT_IMG_LIST, selectImgList);
            setResult(RESULT_OK, intent);
            finish();

        }
    }
}
