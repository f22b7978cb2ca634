/*
 * Runs the photo flow: a bottom dialog offers take, pick or cancel. Capture starts with an output
 * file whose path is stored in CameraImageBean, and picking goes through Crop's picker. The
 * outside caller routes results back into takePhotoOnResult or pickPhotoOnResult, which start a
 * crop into the cache file "cropped". onCropResult then shows the result, saves a compressed copy
 * in UPLOAD_PHOTO_DIR, records its path and asks the media scanner to refresh. Either an Activity
 * or an XDelegate drives the intents, which decides whose startActivityForResult receives each
 * result.
 */
package com.zenvotix.xcross.widget.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenvotix.xcross.R;
import com.zenvotix.xcross.conf.RequestCodes;
import com.zenvotix.xcross.delegate.XDelegate;
import com.zenvotix.xcross.util.file.FileUtil;
import com.zenvotix.xcross.widget.camera.crop.Crop;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;

/**
 * 拍照/选图/剪裁的处理，兼容delegate和activity两种调用方
 */
@SuppressWarnings("ALL")
public final class PhotoHandler implements View.OnClickListener {

    private AlertDialog mDialog = null;
    private ImageView mResultView = null;
    private XDelegate mDelegate = null;
    private Activity mActivity = null;
    //仅仅为了兼容delegate和activity
    private Context mContext = null;
    /**
     * Crop aspect ratio; beginCrop uses it only when both values are nonzero and otherwise crops
     * to a square. Both start at 0.
     */
    private int x = 0;
    private int y = 0;


    @SuppressWarnings("ResourceType")
    public PhotoHandler(Activity activity, XDelegate delegate) {
        mActivity = activity;
        mDelegate = delegate;
        if (mActivity != null) {// onClick()的选择需要dialog
            mContext = activity;// crop()中的context需要
            mDialog = new AlertDialog
                    .Builder(activity)
                    .create();
        } else if (mDelegate != null) {
            mContext = delegate.getContext();
            mDialog = new AlertDialog
                    .Builder(delegate.getContext())// 显示的是Delegate的Context
                    .create();
        }
    }

    /**
     * The result view is kept so the pick, crop and compress steps can update it later.
     */
    public void beginCameraDialog(ImageView resultView) {
        mResultView = resultView;
        // The window is configured after show(), replacing its content with the camera_dialog
        // layout anchored at the bottom.
        mDialog.show();
        Window win = mDialog.getWindow();
        if (win != null) {
            win.setContentView(R.layout.camera_dialog);
            //配置属性
            win.setGravity(Gravity.BOTTOM);
            win.setWindowAnimations(R.style.animPhotoBottom);
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = win.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Assigning flags replaces every existing window flag with FLAG_DIM_BEHIND alone; the
            // dim amount of 0.5 darkens the screen behind by half.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;//设置背景的亮度
            win.setAttributes(params);
            //相关点击绑定，实现点击效果
            win.findViewById(R.id.photodialog_btn_cancel).setOnClickListener(this);
            win.findViewById(R.id.photodialog_btn_take).setOnClickListener(this);
            win.findViewById(R.id.photodialog_btn_native).setOnClickListener(this);
        }
    }

    //按时间生成的图片名
    private String getPhotoName() {
        return FileUtil.getFileNameByTime("IMG", "jpg");
    }

    private void takePhoto() {
        String photoName = getPhotoName();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera writes to this file, and its path is remembered so takePhotoOnResult can crop
        // it after the capture returns.
        Uri imageUri = Uri.fromFile(new File(FileUtil.CAMERA_PHOTO_DIR, photoName));

        CameraImageBean.getInstance().setUnCompressedPath(imageUri.getPath());//存入拍照path
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The delegate takes precedence here, so the capture result arrives in whichever component
        // launched it.
        if (mDelegate == null) {
            mActivity.startActivityForResult(intent, RequestCodes.TAKE_PHOTO.getCode());//传入activity调用activity
        } else {
            mDelegate.startActivityForResult(intent, RequestCodes.TAKE_PHOTO.getCode());//传入Delegate，调用其自身
        }
    }

    private void nativePhoto() {
        //清除已设置过的图片
        if (mResultView != null) {
            // Clears the old image before the gallery opens, so a cancelled pick leaves the view
            // empty.
            mResultView.setImageDrawable(null);
        }
        if (mDelegate == null) {
            Crop.pickImage(mActivity);
        } else {
            Crop.pickImage(mContext, mDelegate);
        }
    }

    private void beginCrop(Uri source) {
        // Every crop writes to the same "cropped" file in the cache directory, so each new crop
        // replaces the previous one.
        final Uri destination = Uri.fromFile(new File(mContext.getCacheDir(), "cropped"));//剪裁结果保存至CacheDir()
        // The delegate route is taken only when no activity was supplied; with both, the crop is
        // started from the activity.
        if (mDelegate != null && mActivity == null) {
            if (x != 0 && y != 0) {
                Crop.of(source, destination).withAspect(x, y).start(mContext, mDelegate);
            } else {
                Crop.of(source, destination).asSquare().start(mContext, mDelegate);
            }
        } else {
            if (x != 0 && y != 0) {
                Crop.of(source, destination).withAspect(x, y).start(mActivity);
            } else {
                Crop.of(source, destination).asSquare().start(mActivity);
            }
        }
    }

    /**
     * 处理剪裁结果并刷新相册
     */
    public void onCropResult(int resultCode, Intent data) {
        // The gallery refresh runs after every crop result, including failed or cancelled ones.
        handleCrop(resultCode, data);
        //刷新相册
        refreshDCIM();
    }

    private void handleCrop(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = Crop.getOutput(data);
            if (mResultView != null) {
                // Shows the cropped URI at once; the decoded bitmap set below then replaces it
                // when decoding succeeds.
                mResultView.setImageURI(uri);
            }
            //得到裁剪之后的bitmap，压缩后保存用于上传
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), Crop.getOutput(data));
                // The compressed path is updated only when a file is returned, so a failed save
                // leaves any earlier value in place.
                File file = FileUtil.saveBitmap(mContext, bitmap, FileUtil.UPLOAD_PHOTO_DIR, 20);
                if (file != null) {
                    CameraImageBean.getInstance().setCompressedPath(file.getPath());//存入压缩后的路径
                }
                if (mResultView != null) {
                    mResultView.setImageBitmap(bitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == 9) {
            Logger.t("RESULT_ERROR").d("CAMERA_IMPROVED_ERROR", Crop.getError(data).getMessage());
        }
    }

    //刷新相册函数
    private void refreshDCIM() {
        // From KITKAT on, only the public DCIM directory is scanned; older versions broadcast a
        // media-mounted intent for the whole external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(mContext, new String[]{Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).getPath()}, null, null);
        } else {
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    public void takePhotoOnResult() {
        // Relies on the path stored by takePhoto; if none was stored, new File(null) throws a
        // NullPointerException.
        beginCrop(Uri.fromFile(new File(CameraImageBean.getInstance().getUnCompressedPath())));
    }

    public void pickPhotoOnResult(Intent data) {
        // Stores the path part of the picked content URI, which is not always a filesystem path;
        // the crop itself uses the full URI.
        CameraImageBean.getInstance().setUnCompressedPath(data.getData().getPath());//存入获取path
        beginCrop(data.getData());//打开图库的下一步，拿到原图进行剪裁
    }

    @Override
    public void onClick(View v) {
        // Both the take and pick buttons start their action before dismissing the dialog.
        int id = v.getId();
        if (id == R.id.photodialog_btn_cancel) {
            mDialog.dismiss();
        } else if (id == R.id.photodialog_btn_take) {
            takePhoto();
            mDialog.dismiss();
        } else if (id == R.id.photodialog_btn_native) {
            nativePhoto();
            mDialog.dismiss();
        }
    }
}
