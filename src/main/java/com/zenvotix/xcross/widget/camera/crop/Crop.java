/*
 * Chaining wrapper over the android-crop builder: each setter configures the wrapped builder and
 * returns this, and start launches the crop screen. Results arrive in onActivityResult of the
 * activity or delegate that was passed in. There, getOutput and getError decode the result intent,
 * which must be matched against the same request codes.
 */
package com.zenvotix.xcross.widget.camera.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenvotix.xcross.conf.RequestCodes;
import com.zenvotix.xcross.delegate.XDelegate;

/**
 * 图片剪裁：剪裁界面由 android-crop（com.soundcloud.android.crop）提供，结果以
 * RequestCodes.CROP_PHOTO / PICK_PHOTO 返回给发起的Activity或delegate。
 */
public final class Crop {

    private final com.soundcloud.android.crop.Crop mCrop;

    private Crop(Uri source, Uri destination) {
        this.mCrop = com.soundcloud.android.crop.Crop.of(source, destination);
    }

    /**
     * The cropped image is written to destination.
     */
    public static Crop of(Uri source, Uri destination) {
        return new Crop(source, destination);
    }

    public Crop withAspect(int x, int y) {
        // Takes a ratio, not pixels: withAspect(16, 9) gives a 16:9 crop box.
        mCrop.withAspect(x, y);
        return this;
    }

    public Crop asSquare() {
        mCrop.asSquare();
        return this;
    }

    public void start(Activity activity) {
        mCrop.start(activity, RequestCodes.CROP_PHOTO.getCode());
    }

    public void start(Context context, XDelegate delegate) {
        mCrop.start(context, delegate, RequestCodes.CROP_PHOTO.getCode());
    }

    /**
     * The destination Uri of a successful crop.
     */
    public static Uri getOutput(Intent result) {
        return com.soundcloud.android.crop.Crop.getOutput(result);
    }

    public static Throwable getError(Intent result) {
        return com.soundcloud.android.crop.Crop.getError(result);
    }

    public static void pickImage(Activity activity) {
        com.soundcloud.android.crop.Crop.pickImage(activity, RequestCodes.PICK_PHOTO.getCode());
    }

    public static void pickImage(Context context, XDelegate delegate) {
        com.soundcloud.android.crop.Crop.pickImage(context, delegate, RequestCodes.PICK_PHOTO.getCode());
    }
}
