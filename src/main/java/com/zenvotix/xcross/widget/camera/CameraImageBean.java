/*
 * Process-wide holder for two image paths: the original photo or picked image path, stored when
 * capturing or picking, and the compressed upload path, stored after cropping; clearData sets both
 * back to null.
 */
package com.zenvotix.xcross.widget.camera;

final class CameraImageBean {
    private static final CameraImageBean INSTANCE=new CameraImageBean();
    private String mUnCompressedPath = null;
    private String mCompressedPath = null;

    public static CameraImageBean getInstance() {
        return INSTANCE;
    }

    String getUnCompressedPath() {
        return mUnCompressedPath;
    }

    void setUnCompressedPath(String unCompressedPath) {
        this.mUnCompressedPath = unCompressedPath;
    }

    String getCompressedPath() {
        return mCompressedPath;
    }

    void setCompressedPath(String compressedPath) {
        this.mCompressedPath = compressedPath;
    }

    void clearData() {
        this.mUnCompressedPath = null;
        this.mCompressedPath = null;
    }
}
