/*
 * Runs the camera runtime-permission flow for XDelegate. openCameraWithCheck opens the camera if
 * the permission is held, shows the rationale if Android says one is due, and otherwise requests
 * the permission under code 1. The system answer comes back through
 * XDelegate.onRequestPermissionsResult into onRequestPermissionsResult here. That method opens the
 * camera or reports a plain or permanent denial.
 */
package com.zenvotix.xcross.delegate;

import android.Manifest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Provides support methods for easier permission handling
 */
final class XDelegatePermissionsDispatcher {
    /**
     * Request code that marks the camera request. onRequestPermissionsResult ignores any other
     * code.
     */
    private static final int REQUEST_OPENCAMERA = 1;

    private static final String[] PERMISSION_OPENCAMERA = {
            Manifest.permission.CAMERA

    };

    private XDelegatePermissionsDispatcher() {
    }

    static void openCameraWithCheck(XDelegate target) {
        // The grant check uses the host activity, while the rationale check and the request go
        // through the fragment.
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCAMERA)) {
            target.openCamera();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
                target.showRationaleForCamera(new OpenCameraPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
            }
        }
    }

    static void onRequestPermissionsResult(XDelegate target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCamera();
                } else {
                    // After a denial, Android returns no rationale when the user chose not to be
                    // asked again. That case is reported as never ask again, and the rest as a
                    // plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
                        target.onCameraNeverAskAgain();
                    } else {
                        target.onCameraDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handed to the rationale dialog. Its weak reference keeps a pending dialog from holding the
     * fragment. Once the fragment is collected, proceed and cancel do nothing.
     */
    private static final class OpenCameraPermissionRequest implements PermissionRequest {
        private final WeakReference<XDelegate> weakTarget;

        private OpenCameraPermissionRequest(XDelegate target) {
            this.weakTarget = new WeakReference<XDelegate>(target);
        }

        @Override
        public void proceed() {
            XDelegate target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
        }

        @Override
        public void cancel() {
            XDelegate target = weakTarget.get();
            if (target == null) return;
            target.onCameraDenied();
        }
    }
}
