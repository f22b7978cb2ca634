/*
 * Static file helpers: reading a raw resource as text, building time-stamped file names and saving
 * a bitmap as a JPEG. getFileNameByTime supplies the names used by saveBitmap here and by
 * SaveFileAsyncTask. The two directory constants are computed once from the external storage paths
 * when the class loads.
 */
package com.zenvotix.xcross.util.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件工具
 */
public final class FileUtil {

    /**
     * Resolved once at class load, so the constants below keep the path seen at that moment.
     */
    private static final String SDCARD_DIR = Environment.getExternalStorageDirectory().getPath();
    //压缩后待上传的图片
    public static final String UPLOAD_PHOTO_DIR = SDCARD_DIR + "/a_upload_photos/";
    //相机拍照的原图
    public static final String CAMERA_PHOTO_DIR =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Camera/";

    private FileUtil() {
    }

    /**
     * Reads a raw resource as UTF-8 text.
     */
    public static String getRawFile(Context context, int id) {
        try (InputStream in = context.getResources().openRawResource(id)) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding runs only after the whole stream is buffered, so a multi-byte character
            // split across two 4096-byte reads is not broken.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Any read failure yields null rather than partial text.
            return null;
        }
    }

    /**
     * For example IMG_20190102_030405.jpg.
     */
    public static String getFileNameByTime(String prefix, String extension) {
        // Resolution is one second, so two calls with the same prefix in the same second give the
        // same name, and the later write overwrites the earlier file.
        final String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return prefix + "_" + time + "." + extension;
    }

    /**
     * Saves the bitmap as a JPEG of the given quality (0-100) under dir; null when it can't be
     * written.
     */
    public static File saveBitmap(Context context, Bitmap bitmap, String dir, int quality) {
        final File dirFile = new File(dir);
        // mkdirs returns false for a directory that already exists, so the exists check comes
        // first to keep that case from counting as a failure.
        if (!dirFile.exists() && !dirFile.mkdirs()) {
            return null;
        }
        final File file = new File(dirFile, getFileNameByTime("IMG", "jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}
