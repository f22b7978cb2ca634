/*
 * Runtime-permission helper for BaseActivity.openCamera. openCameraWithCheck runs it at once when
 * CAMERA is already granted, and otherwise asks the system for it. The activity's permission
 * result must then be passed to onRequestPermissionsResult, which matches the request code before
 * acting.
 */
package com.zenvotix.xcross.app;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BaseActivityPermissionsDispatcher {

    /**
     * Request code 0 links the system's reply to the camera request. Any other request that uses 0
     * would also land in that case.
     */
    private static final int REQUEST_OPENCAMERA = 0;
    private static final String[] PERMISSION_OPENCAMERA = new String[]{"android.permission.CAMERA"};

    private BaseActivityPermissionsDispatcher() {
    }

    static void openCameraWithCheck(@NonNull BaseActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA)) {
            target.openCamera();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
        }
    }

    static void onRequestPermissionsResult(@NonNull BaseActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENCAMERA:
                // openCamera runs only when the grants verify. A denial is dropped with no
                // callback.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCamera();
                }
                break;
        }
    }
}
