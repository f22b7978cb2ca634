/*
 * Singleton entry point for the camera flow. Each startCamera overload builds a fresh
 * PhotoHandler, which replaces the previous one, and opens its dialog. Callers forward their
 * activity results through onTakePhotoResult, onPickPhotoResult and onCropResult, which need an
 * earlier startCamera call. Path getters and clearData act on the shared CameraImageBean.
 */
package com.zenvotix.xcross.widget.camera;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.zenvotix.xcross.delegate.XDelegate;

/**
 * 相机调用的入口，兼容delegate和activity（传入参数不同）
 */
public final class XCamera {
    private static final XCamera INSTANCE=new XCamera();
    private PhotoHandler mPhotoHandler = null;

    public static XCamera getInstance() {
        return INSTANCE;
    }

    public void startCamera(XDelegate delegate, ImageView resultView) {
        startCamera(null,delegate, resultView);
    }

    public void startCamera(XDelegate delegate) {
        startCamera(null,delegate, null);
    }

    public void startCamera(Activity activity, ImageView resultView) {
        startCamera(activity,null, resultView);
    }

    public void startCamera(Activity activity) {
        startCamera(activity,null, null);
    }

    //所有的调用入口都在这个方法
    //例如：XCamera.getInstance().startCamera(ScanningDelegate.this, mImageView);
    private void startCamera(Activity activity, XDelegate delegate, ImageView resultView) {
        // A new handler is made on every call, so results must be routed back before the camera is
        // started again.
        mPhotoHandler = new PhotoHandler(activity,delegate);
        mPhotoHandler.beginCameraDialog(resultView);//用于拍照的dialog处理
    }

    /**
     * Each result method returns the handler it used, so a caller can chain further calls on it.
     */
    public PhotoHandler onTakePhotoResult(){
        mPhotoHandler.takePhotoOnResult();
        return mPhotoHandler;
    }

    public PhotoHandler onPickPhotoResult(Intent data){
        mPhotoHandler.pickPhotoOnResult(data);
        return mPhotoHandler;
    }

    public PhotoHandler onCropResult(int resultCode, Intent data) {
        mPhotoHandler.onCropResult(resultCode, data);
        return mPhotoHandler;
    }

    private CameraImageBean getCameraBean() {
        return CameraImageBean.getInstance();
    }

    public String getCompressedPath(){
        return getCameraBean().getCompressedPath();
    }

    public String getUnCompressedPath(){
        return getCameraBean().getUnCompressedPath();
    }

    //清除暂存的图片路径
    public void clearData(){
        CameraImageBean.getInstance().clearData();
    }
}
