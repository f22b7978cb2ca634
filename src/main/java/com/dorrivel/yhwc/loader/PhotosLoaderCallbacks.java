/*
 * Queries the media store for each image's id and file path, newest first, and once the cursor
 * arrives wraps every row into a single gallery for the OnPhotosLoadFinished listener. A
 * LoaderManager drives it: onCreateLoader builds the query, onLoadFinished converts the result,
 * and onLoaderReset has nothing to release because no cursor is kept.
 */
package com.dorrivel.yhwc.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.dorrivel.yhwc.bean.image.Gallery;
import com.dorrivel.yhwc.bean.image.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the device's pictures from the media store, newest first, and hands them on as one gallery
 * of all photos.
 */
public class PhotosLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    private final Context context;
    private final OnPhotosLoadFinished onPhotosLoadFinished;

    public PhotosLoaderCallbacks(Context context, OnPhotosLoadFinished onPhotosLoadFinished) {
        this.context = context;
        this.onPhotosLoadFinished = onPhotosLoadFinished;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The projection order fixes the column indexes that onLoadFinished reads: 0 is _ID and 1
        // is DATA.
        return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Gallery all = new Gallery();
        // A loader can deliver the same cursor again, so it is rewound first. A null cursor skips
        // the loop and still yields one empty gallery.
        if (data != null) data.moveToPosition(-1);
        while (data != null && data.moveToNext()) {
            all.photos.add(new Photo(data.getInt(0), data.getString(1)));
        }
        List<Gallery> galleries = new ArrayList<>();
        galleries.add(all);
        onPhotosLoadFinished.onLoadFinished(galleries);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    public interface OnPhotosLoadFinished {
        void onLoadFinished(List<Gallery> galleries);
    }
}
