package com.lorlanex.android.photopicker.entity;

/** A picked photo: the path of its file. */
public class Photo {

    private final String path;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
