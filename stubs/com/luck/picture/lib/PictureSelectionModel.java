/*
 * Stand-in for PictureSelector 2.2.x (com.luck.picture.lib): the options of one gallery request.
 * The system picker does the choosing; the count, crop ratio and compression are applied to the
 * result by PictureSelector.obtainMultipleResult.
 */
package com.luck.picture.lib;

import android.content.Intent;

public class PictureSelectionModel {

    private final PictureSelector selector;
    int selectionMode = 2;
    int maxSelectNum = 9;
    boolean enableCrop;
    boolean compress;
    int aspectRatioX;
    int aspectRatioY;

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    /** 1 picks a single picture, 2 several. */
    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int num) {
        maxSelectNum = num;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        enableCrop = enable;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** With cropping on, the picture is cut to this ratio around its centre; 0:0 keeps its shape. */
    public PictureSelectionModel withAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        return this;
    }

    // The options below shape the library's own gallery screen; the system picker has its own.

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float multiplier) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean enable) {
        return this;
    }

    /** Opens the system image picker; the answer comes to onActivityResult with this request code. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (selectionMode != 1 && maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        PictureSelector.lastRequest = this;
        selector.startActivityForResult(intent, requestCode);
    }
}
