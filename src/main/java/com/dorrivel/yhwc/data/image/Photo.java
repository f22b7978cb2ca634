/*
 * Media item built from a numeric id and its original file path, stored in inherited fields.
 */
package com.dorrivel.yhwc.data.image;

public class Photo extends MediaBean{

    public Photo(int id, String path) {
        this.id = id;
        this.originalPath = path;
    }
}
