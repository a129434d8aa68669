package com.android.tiku.architect.common.ui.ptr;

/** A PtrHandler whose callers answer only what they load. */
public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }

    @Override
    public void onUpLoadBegin(PtrFrameLayout frame) {
    }
}
