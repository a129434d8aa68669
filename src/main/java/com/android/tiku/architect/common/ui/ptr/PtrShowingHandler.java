package com.android.tiku.architect.common.ui.ptr;

/** A handler of a list shown a page at a time: pulling up at its end begins loading the next page. */
public abstract class PtrShowingHandler extends PtrDefaultHandler {

    @Override
    public void onUpLoadBegin(PtrFrameLayout frame) {
        onRefreshBegin(frame);
    }

    /** Told when a page failed to load. */
    public void onRefreshFail(PtrFrameLayout frame) {
    }
}
