package com.android.tiku.architect.common.ui.ptr;

/** What a PtrFrameLayout asks for: a refresh from the top, or the next page at the end. */
public interface PtrHandler {

    void onRefreshBegin(PtrFrameLayout frame);

    void onUpLoadBegin(PtrFrameLayout frame);
}
