package com.lorlanex.android.tiku.ui.chapterexercise.active;

import android.app.Activity;

/** A screen that serves a page's request to practise a chapter, which may need activation first. */
public interface ActiveLoadingView {
    void onPermissionRequested(Activity activity, String chapter, boolean permission, BelongPageCallback callback);
}
