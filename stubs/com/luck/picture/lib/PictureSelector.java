/*
 * Stand-in for PictureSelector 2.2.x (com.luck.picture.lib): picks pictures with the system picker
 * and turns the answer into local files, shrunk and cropped as asked.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final int MAX_SIDE = 1280;

    /** The options of the last request, which its answer is shaped by. */
    static PictureSelectionModel lastRequest;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    /**
     * mimeType is ignored in this stub, so only pictures come back; in the library it sets which
     * media kinds the gallery lists.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The pictures in a picker's answer, each copied to a local file; empty if none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The library reads the selection that its own picker activity put in the intent extras.
        // This stub instead copies each returned content URI into the app cache, so every call
        // writes new files.
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        PictureSelectionModel request = lastRequest != null ? lastRequest : new PictureSelectionModel(null);
        int max = request.selectionMode == 1 ? 1 : request.maxSelectNum;
        Context context = appContext();
        for (int i = 0; i < uris.size() && result.size() < max; i++) {
            try {
                // The path is filled even when compress is off. In the library, getCompressPath
                // stays unset unless the pick was compressed.
                result.add(new LocalMedia(toFile(context, uris.get(i), request, i).getPath()));
            } catch (IOException e) {
                // An unreadable pick is left out.
            }
        }
        return result;
    }

    private static File toFile(Context context, Uri uri, PictureSelectionModel request, int index) throws IOException {
        File file = new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + index + ".jpg");
        Bitmap bitmap = request.compress || request.enableCrop ? decode(context, uri) : null;
        if (bitmap == null) {
            try (InputStream in = open(context, uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        }
        if (request.enableCrop && request.aspectRatioX > 0 && request.aspectRatioY > 0) {
            bitmap = crop(bitmap, request.aspectRatioX, request.aspectRatioY);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, request.compress ? 80 : 100, out);
        }
        return file;
    }

    /** The picture, halved until its longer side is at most MAX_SIDE; null if it is no picture. */
    private static Bitmap decode(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(context, uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = open(context, uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private static Bitmap crop(Bitmap bitmap, int ratioX, int ratioY) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if ((long) width * ratioY > (long) height * ratioX) {
            int w = height * ratioX / ratioY;
            return Bitmap.createBitmap(bitmap, (width - w) / 2, 0, w, height);
        }
        int h = width * ratioY / ratioX;
        return Bitmap.createBitmap(bitmap, 0, (height - h) / 2, width, h);
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
