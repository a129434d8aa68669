package com.lorlanex.android.photopicker.utils;

import com.lorlanex.android.photopicker.entity.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's shared state: the photos selected so far, whether the pager was left by back
 * (finished) or by done, and the listeners told of the pager's page.
 */
public class PhotoPickerHelper {

    public interface PhotoPickerHelperListener {
        void onPageSelected(int position);
    }

    private static final PhotoPickerHelper INSTANCE = new PhotoPickerHelper();

    private final List<Photo> selectedPhotos = new ArrayList<>();
    private final List<PhotoPickerHelperListener> listeners = new ArrayList<>();
    private boolean finished;

    public static PhotoPickerHelper getInstance() {
        return INSTANCE;
    }

    public List<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void addListener(PhotoPickerHelperListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PhotoPickerHelperListener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners that the pager shows the page at position. */
    public void notifyPageSelected(int position) {
        for (PhotoPickerHelperListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(position);
        }
    }
}
