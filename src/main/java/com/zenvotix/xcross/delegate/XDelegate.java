/*
 * Base Fragment for every delegate. onCreate reads the page URL from the fragment arguments, and
 * lifecycle events are reported to an optional DelegateCallback. The camera permission flow goes
 * through XDelegatePermissionsDispatcher, which calls back into the annotated package-private
 * methods here. onActivityResult hands take, pick and crop results to the shared XCamera singleton
 * and then to an optional IResultCallback. Both callbacks must be set before the matching event to
 * see it, and DelegateCallback must be set before onCreate to get the created notification.
 */
package com.zenvotix.xcross.delegate;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenvotix.xcross.app.route.RouteKeys;
import com.zenvotix.xcross.conf.RequestCodes;
import com.zenvotix.xcross.delegate.callback.DelegateCallback;
import com.zenvotix.xcross.delegate.callback.IResultCallback;
import com.zenvotix.xcross.widget.camera.XCamera;
import com.orhanobut.logger.Logger;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

//声请权限所用
@RuntimePermissions
public abstract class XDelegate extends Fragment {
    //当前加载的URL
    private String mUrl = null;
    //当前Delegate的唯一标识符
    private String mIdentifier = null;
    //Delegate结果回调
    private DelegateCallback mDelegateCallback = null;
    /**
     * Notified after XCamera has handled a photo result. While it is null, results are still
     * processed by XCamera but not forwarded.
     */
    private IResultCallback mIResultCallback=null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no argument bundle, mUrl stays null, and so does getCurrentUrl.
        final Bundle args = getArguments();
        if (args != null) {
            mUrl = args.getString(RouteKeys.URL.name());
        }
        // The created notification is sent only here and never replayed, so a callback set after
        // onCreate misses it.
        if (mDelegateCallback != null) {
            mDelegateCallback.onDelegateCreatedListener(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Returns the Fragment default, so subclasses that need a view must override this, as
        // WebDelegateImpl does.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires on every resume, including a return from another activity such as the camera.
        if (mDelegateCallback != null) {
            mDelegateCallback.onDelegateResumeListener(this);
        }
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public void setIdentifier(String identifier) {
        mIdentifier = identifier;
    }

    public void setDelegateCallback(DelegateCallback delegateCallback) {
        this.mDelegateCallback = delegateCallback;
    }

    public void setResultCallback(IResultCallback resultCallback){
        this.mIResultCallback=resultCallback;
    }

    public void openCameraInDelegate() {
        // If the permission is already granted, openCamera runs at once. Otherwise it runs only
        // after the user grants it.
        XDelegatePermissionsDispatcher.openCameraWithCheck(this);
    }

    /**
     * Package-private so the dispatcher in the same package can call it. It passes this fragment
     * to the XCamera singleton.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void openCamera() {
        XCamera.getInstance().startCamera(this);
    }

    /**
     * Reached when the user has declined before. The dialog's buttons decide whether the request
     * proceeds or is cancelled.
     */
    @OnShowRationale({Manifest.permission.CAMERA})
    void showRationaleForCamera(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA})
    void onCameraDenied() {
        Toast.makeText(getContext(), "权限被拒绝", Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA})
    void onCameraNeverAskAgain() {
        Toast.makeText(getContext(), "权限被永久拒绝", Toast.LENGTH_SHORT).show();
    }

    private void showRationaleDialog(final PermissionRequest request) {
        // Because the dialog cannot be cancelled, the user must press a button. Proceed asks the
        // system again, and cancel reports denial through onCameraDenied.
        new AlertDialog.Builder(getContext())
                .setPositiveButton("同意拍照", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝拍照", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage("相机权限测试")
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, the dispatcher never sees the outcome, so neither openCamera
        // nor the denial handlers would run.
        XDelegatePermissionsDispatcher.onRequestPermissionsResult(this,requestCode, grantResults);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.t("onHiddenChanged").d(hidden);
        // Only a change to visible fires onDelegateAdded, so it fires each time a hidden delegate
        // is shown again.
        if (!hidden && mDelegateCallback != null) {
            mDelegateCallback.onDelegateAdded(this);
        }
    }

    public String getCurrentUrl() {
        return mUrl;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.t("onActivityResultInDelegate").d(requestCode);
        // Take and pick are handled only on RESULT_OK. A cancelled capture or pick is ignored.
        if (requestCode == RequestCodes.TAKE_PHOTO.getCode() && resultCode == Activity.RESULT_OK) {
            XCamera.getInstance().onTakePhotoResult();
            Logger.t("onTakePhoto").d(XCamera.getInstance().getUnCompressedPath());
            if(mIResultCallback!=null){
                mIResultCallback.onResult(requestCode,data);
            }
        } else if (requestCode == RequestCodes.PICK_PHOTO.getCode() && resultCode == Activity.RESULT_OK) {
            XCamera.getInstance().onPickPhotoResult(data);
            Logger.t("onPickPhoto").d(XCamera.getInstance().getUnCompressedPath());
            if(mIResultCallback!=null){
                mIResultCallback.onResult(requestCode,data);
            }
        } else if (requestCode == RequestCodes.CROP_PHOTO.getCode() ) {
            if (data != null && data.getParcelableExtra(MediaStore.EXTRA_OUTPUT) != null) {
                XCamera.getInstance().onCropResult(resultCode, data);
                Logger.t("onCropPhoto").d(XCamera.getInstance().getCompressedPath());
                if(mIResultCallback!=null){
                    mIResultCallback.onResult(requestCode,data);
                }
                // Only the crop branch clears XCamera's data, after the callback has run. Take and
                // pick results leave it in place.
                XCamera.getInstance().clearData();
            }
        }
    }
}
