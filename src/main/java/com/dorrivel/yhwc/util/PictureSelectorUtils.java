/*
 * Opens the PictureSelector image gallery from an activity or a fragment, in single-pick or
 * multi-pick mode. The public overloads only create the selector from their host and choose
 * defaults. The private methods apply one fixed set of gallery options and start the gallery with
 * request code 188. The host's onActivityResult must therefore check for 188 in both modes.
 */
package com.dorrivel.yhwc.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectorUtils {
    /**
     * The ratio overloads always turn cropping on. For example, passing 16 and 9 sets a 16:9 crop
     * frame.
     */
    public static void singlePictureSelector(Activity activity, int wRatio, int hRatio) {
        PictureSelector picture = PictureSelector.create(activity);
        singlePictureSelector(picture, true, wRatio, hRatio);
    }

    public static void singlePictureSelector(Fragment fragment, int wRatio, int hRatio) {
        PictureSelector picture = PictureSelector.create(fragment);
        singlePictureSelector(picture, true, wRatio, hRatio);
    }

    /**
     * These overloads pass a 0:0 ratio. enableCrop only toggles cropping.
     */
    public static void singlePictureSelector(Activity activity, boolean enableCrop) {
        PictureSelector picture = PictureSelector.create(activity);
        singlePictureSelector(picture, enableCrop, 0, 0);
    }

    public static void singlePictureSelector(Fragment fragment, boolean enableCrop) {
        PictureSelector picture = PictureSelector.create(fragment);
        singlePictureSelector(picture, enableCrop, 0, 0);
    }

    /**
     * With no count given, multi-pick allows one image: the same limit as single pick, but in
     * multi-select mode.
     */
    public static void multiplePictureSelector(Activity activity) {
        multiplePictureSelector(activity, 1);
    }

    public static void multiplePictureSelector(Activity activity, int num) {
        PictureSelector picture = PictureSelector.create(activity);
        multiplePictureSelector(activity, picture, num);
    }

    public static void multiplePictureSelector(Fragment fragment) {
        multiplePictureSelector(fragment, 1);
    }

    public static void multiplePictureSelector(Fragment fragment, int num) {
        PictureSelector picture = PictureSelector.create(fragment);
        multiplePictureSelector(fragment, picture, num);
    }

    //选择单张图片：
    private static void singlePictureSelector(PictureSelector selector,boolean enableCrop,int wRatio, int hRatio) {
        selector
                //图片类型
                .openGallery(PictureMimeType.ofImage())
                //单选
                .selectionMode(1)
                //每行显示个数
                .imageSpanCount(3)
                //相册界面 点击进行大图预览
                .previewImage(true)
                //是否显示拍照按钮
                .isCamera(true)
                //图片选择后是否要对图片进行裁切
                .enableCrop(enableCrop)
                //是否压缩图片
                .compress(true)
                //缩放比例
                .sizeMultiplier(0.9f)
                //是否使用自由裁切框
                .freeStyleCropEnabled(false)
                //是否能旋转
                .rotateEnabled(true)
                //是否能缩放
                .scaleEnabled(true)
                //裁切宽高比
                .withAspectRatio(wRatio, hRatio)
                //是否同步压缩
                .synOrAsy(false)
                .previewEggs(true)
                //结果回调onActivityResult请求码
                .forResult(188);
    }

    /**
     * The activity and fragment versions run the same option chain. num caps the selection through
     * maxSelectNum, and no crop options are set.
     */
    private static void multiplePictureSelector(Activity activity, PictureSelector selector, int num) {
        selector
                //图片类型
                .openGallery(PictureMimeType.ofImage())
                //多选
                .selectionMode(2)
                //最大选择个数
                .maxSelectNum(num)
                //每行显示个数
                .imageSpanCount(3)
                //相册界面 点击进行大图预览
                .previewImage(true)
                //是否显示拍照按钮
                .isCamera(true)
                //是否压缩图片
                .compress(true)
                //缩放比例
                .sizeMultiplier(0.9f)
                //是否同步压缩
                .synOrAsy(false)
                .previewEggs(true)
                //结果回调onActivityResult请求码
                .forResult(188);
    }

    private static void multiplePictureSelector(Fragment fragment, PictureSelector selector, int num) {
        selector
                //图片类型
                .openGallery(PictureMimeType.ofImage())
                //多选
                .selectionMode(2)
                //最大选择个数
                .maxSelectNum(num)
                //每行显示个数
                .imageSpanCount(3)
                //相册界面 点击进行大图预览
                .previewImage(true)
                //是否显示拍照按钮
                .isCamera(true)
                //是否压缩图片
                .compress(true)
                //缩放比例
                .sizeMultiplier(0.9f)
                //是否同步压缩
                .synOrAsy(false)
                .previewEggs(true)
                //结果回调onActivityResult请求码
                .forResult(188);
    }
}
