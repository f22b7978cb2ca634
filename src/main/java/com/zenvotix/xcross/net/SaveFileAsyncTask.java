/*
 * Saves a downloaded OkHttp response body to a time-stamped file on external storage off the main
 * thread, then tells the request callback that the request has ended. doInBackground casts its
 * three untyped arguments by position, creates the directory when needed and copies the body
 * stream in 4 KB chunks. onPostExecute then runs on the main thread with the file, or with null.
 */
package com.zenvotix.xcross.net;

import android.os.AsyncTask;
import android.os.Environment;

import com.zenvotix.xcross.util.file.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * 将下载的响应体写入文件；参数依次为下载目录、扩展名、响应体。
 */
final class SaveFileAsyncTask extends AsyncTask<Object, Void, File> {

    private final IRequestCallback REQUEST;

    SaveFileAsyncTask(IRequestCallback requestCallback) {
        this.REQUEST = requestCallback;
    }

    /**
     * The directory is under external storage ("down_loads" when none is given); null when the
     * body can't be written.
     */
    @Override
    protected File doInBackground(Object... params) {
        String downloadDir = (String) params[0];
        final String extension = (String) params[1];
        final ResponseBody body = (ResponseBody) params[2];
        if (downloadDir == null || downloadDir.equals("")) {
            downloadDir = "down_loads";
        }
        final File dir = new File(Environment.getExternalStorageDirectory(), downloadDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // A null extension becomes empty, so the name comes out as DOWNLOAD_yyyyMMdd_HHmmss. with
        // a trailing dot.
        final File file = new File(dir, FileUtil.getFileNameByTime("DOWNLOAD",
                extension == null ? "" : extension));
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            final byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        // onRequestEnd is called whether or not the file was written, and the file itself is not
        // passed to the callback.
        if (REQUEST != null) {
            REQUEST.onRequestEnd();
        }
    }
}
