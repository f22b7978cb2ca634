/*
 * Decodes the image file named by the host intent once in init and shows it. saveBitmap computes
 * the largest centred crop of the wanted ratio and saves it as a JPEG at quality 90 under a
 * timestamped name. It then finishes the host with the file's path. A missing image or a failed
 * write only shows a toast and keeps the screen open.
 */
package com.dorrivel.yhwc.ui.fragment.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.ui.activity.CutPhotoActivity;
import com.dorrivel.yhwc.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the picture named by the host intent's IMG_PATH. saveBitmap cuts its centre to the
 * CUT_TYPE shape (SQUARE 1:1, RECTANGLE 2:1), writes it as a JPEG in the app's cache folder and returns
 * its path under IMG_PATH with RESULT_OK.
 */
public class CutPhotoFragment extends BaseFragment {

    private Bitmap bitmap;

    public static CutPhotoFragment newInstance() {
        return new CutPhotoFragment();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_cut_photo;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // decodeFile gives null for a missing or unreadable file, and saveBitmap checks for that.
        bitmap = BitmapFactory.decodeFile(mActivity.getIntent().getStringExtra(CutPhotoActivity.IMG_PATH));
        ((ImageView) view.findViewById(R.id.img)).setImageBitmap(bitmap);
    }

    @Override
    public void initEvent() {
    }

    public void saveBitmap() {
        if (bitmap == null) {
            ToastUtil.showShortToast(mActivity, R.string.cut_photo_none);
            return;
        }
        // Any CUT_TYPE other than RECTANGLE, including none, gives a square.
        boolean square = !CutPhotoActivity.RECTANGLE.equals(mActivity.getIntent().getStringExtra(CutPhotoActivity.CUT_TYPE));
        // From a 1000x800 image, a square gives 800x800 at x 100, y 0, and a rectangle gives
        // 1000x500 at x 0, y 150. From 1000x300, a rectangle gives 600x300 at x 200, y 0.
        int width = square ? Math.min(bitmap.getWidth(), bitmap.getHeight()) : Math.min(bitmap.getWidth(), bitmap.getHeight() * 2);
        int height = square ? width : width / 2;
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        File file = new File(mActivity.getCacheDir(), "cut_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cut.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtil.showShortToast(mActivity, R.string.cut_photo_none);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(CutPhotoActivity.IMG_PATH, file.getPath());
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }
}
