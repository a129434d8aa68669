package com.lorlanex.android.photopicker;

import java.util.ArrayList;
import java.util.List;

/** The photo picker's shared settings: how many photos may be picked, and the photos the pager shows. */
public class PhotoPickerConfig {

    private static final PhotoPickerConfig INSTANCE = new PhotoPickerConfig();

    private final int count = 9;
    private final List<String> photos = new ArrayList<>();

    public static PhotoPickerConfig getInstance() {
        return INSTANCE;
    }

    /** One photo at most: the pager shows no done button. */
    public boolean isSingleMode() {
        return count <= 1;
    }

    public int getCount() {
        return count;
    }

    public List<String> getPhotos() {
        return photos;
    }
}
