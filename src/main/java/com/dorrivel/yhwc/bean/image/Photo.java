/*
 * Media item built from an id and a path kept as originalPath.
 */
package com.dorrivel.yhwc.bean.image;

public class Photo extends MediaBean{

    public Photo(int id, String path) {
        this.id = id;
        this.originalPath = path;
    }
}
