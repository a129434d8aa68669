package com.android.tiku.architect.common.ui.ptr;

import android.widget.AbsListView;

/** A PtrHandler whose callers answer only what they load. */
public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }

    @Override
    public void onUpLoadBegin(PtrFrameLayout frame) {
    }

    /** Told the scroll of the list inside (first visible, visible and total rows). */
    public void onContentScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
