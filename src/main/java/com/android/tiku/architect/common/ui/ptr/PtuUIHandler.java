package com.android.tiku.architect.common.ui.ptr;

/** A footer that shows the states of loading more at the end of a PtrFrameLayout's list. */
public interface PtuUIHandler {

    void onNoMoreData();

    void onUploadFailured();

    void onUploading();

    void onUploadFinish();
}
