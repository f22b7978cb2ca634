package com.dorrivel.yhwc.bean.image;

/**
 * A picture of the device's media store: its id and file path.
 */
public class MediaBean {
    public int id;
    public String originalPath;
}
