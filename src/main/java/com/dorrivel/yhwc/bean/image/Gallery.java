/*
 * Holds a public, mutable list of Photo entries and returns their originalPath values as a new
 * list in the same order.
 */
package com.dorrivel.yhwc.bean.image;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of photos, newest first.
 */
public class Gallery {
    public List<Photo> photos = new ArrayList<>();

    public List<String> getPhotoPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (Photo photo : photos) {
            paths.add(photo.originalPath);
        }
        return paths;
    }
}
