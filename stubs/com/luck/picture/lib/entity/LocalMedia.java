/*
 * Stand-in for PictureSelector 2.2.x (com.luck.picture.lib): one picked picture.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    /** A local file holding the picked picture, shrunk and cropped as the request asked. */
    public String getCompressPath() {
        return compressPath;
    }
}
