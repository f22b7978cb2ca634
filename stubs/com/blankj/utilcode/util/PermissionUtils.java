/*
 * Stand-in for AndroidUtilCode 1.2x (com.blankj.utilcode): asks for runtime permissions (or
 * permission groups) from the resumed activity through a headless fragment, and reports the answer.
 */
package com.blankj.utilcode.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PermissionUtils {

    private static final String FRAGMENT_TAG = "com.blankj.utilcode.util.PermissionUtils";

    private final Set<String> permissions = new LinkedHashSet<>();
    private SimpleCallback callback;
    private OnRationaleListener rationale;

    private PermissionUtils(String... permissions) {
        for (String permission : permissions) {
            // A group name stands for the permissions of that group.
            if ("android.permission-group.STORAGE".equals(permission)) {
                this.permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                this.permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else if ("android.permission-group.CAMERA".equals(permission)) {
                this.permissions.add(Manifest.permission.CAMERA);
            } else if ("android.permission-group.PHONE".equals(permission)) {
                // The phone group yields only CALL_PHONE here, while the library's phone group
                // also covers permissions such as READ_PHONE_STATE and READ_CALL_LOG; group names
                // other than these three are added as they stand instead of being expanded.
                this.permissions.add(Manifest.permission.CALL_PHONE);
            } else {
                this.permissions.add(permission);
            }
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        this.rationale = listener;
        return this;
    }

    public void request() {
        final FragmentActivity activity = Utils.getTopActivity();
        final List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity != null ? activity : Utils.getApp(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        // With no resumed FragmentActivity the stub reports denial at once, where the library
        // starts its own transparent permission activity from the application and still asks.
        if (activity == null) {
            if (callback != null) {
                callback.onDenied();
            }
            return;
        }
        if (rationale != null) {
            for (String permission : denied) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    rationale.rationale(again -> {
                        if (again) {
                            ask(activity, denied);
                        } else if (callback != null) {
                            callback.onDenied();
                        }
                    });
                    return;
                }
            }
        }
        ask(activity, denied);
    }

    private void ask(FragmentActivity activity, List<String> denied) {
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = denied.toArray(new String[0]);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
    }

    /** Sends the request and gets its answer, then removes itself. */
    public static class RequestFragment extends Fragment {
        private SimpleCallback callback;
        private String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without its request: nothing to do.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (callback != null) {
                if (granted) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }
        }
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }
}
