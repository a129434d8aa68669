package com.lorlanex.android.tiku.ui.chapterexercise.active;

/** Told whether the page that asked may go on (true) or not. */
public interface BelongPageCallback {
    void onResult(boolean result);
}
