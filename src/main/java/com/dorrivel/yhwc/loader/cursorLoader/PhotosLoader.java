/*
 * Queries the device's external image store through MediaStore and delivers a cursor of image rows
 * with a fixed set of columns. The public constructor sets the URI, projection and sort order on a
 * plain CursorLoader, and the loader framework runs the query off the main thread.
 */
package com.dorrivel.yhwc.loader.cursorLoader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotosLoader extends CursorLoader {
    private PhotosLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Sorting on DATE_ADDED DESC puts the most recently added image in row 0. The selection is
     * left unset, so every image under the external content URI is returned.
     */
    public PhotosLoader(Context context) {
        super(context);
        setProjection(getImageProjection());
        setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        setSortOrder(MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
    }

    private String[] getImageProjection(){
        List<String> columns=new ArrayList<>();
        columns.add(MediaStore.Images.ImageColumns._ID);
        columns.add(MediaStore.Images.ImageColumns.DATA);
        columns.add(MediaStore.Images.ImageColumns.BUCKET_ID);
        columns.add(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
        columns.add(MediaStore.Images.ImageColumns.DATE_ADDED);
        columns.add(MediaStore.Images.ImageColumns.TITLE);
        columns.add(MediaStore.Images.ImageColumns.MIME_TYPE);
        columns.add(MediaStore.Images.ImageColumns.DATE_MODIFIED);
        columns.add(MediaStore.Images.ImageColumns.LATITUDE);
        columns.add(MediaStore.Images.ImageColumns.LONGITUDE);
        columns.add(MediaStore.Images.ImageColumns.ORIENTATION);
        columns.add(MediaStore.Images.ImageColumns.SIZE);
        // WIDTH and HEIGHT are requested only on API 16 and above, which gives 14 columns there
        // and 12 below. The first 12 keep their positions, so readers of the size columns must
        // look them up by name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {   // API 16
            columns.add(MediaStore.Images.ImageColumns.WIDTH);
            columns.add(MediaStore.Images.ImageColumns.HEIGHT);
        }
        return columns.toArray(new String[columns.size()]);
    }
}
