/*
 * Wraps a WebView built in code, loaded once from the "content" argument, and reports its scroll
 * state and takes leftover flings for the enclosing scroll layout.
 */
package com.android.tiku.architect.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.tiku.architect.common.base.ScrollLayoutViewPagerFragment;

/** A page that shows the HTML of its "content" argument (a course's introduction, schedule, teacher). */
public class WebViewFragment extends ScrollLayoutViewPagerFragment {

    private WebView webView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        String content = getArguments() == null ? null : getArguments().getString("content");
        // A missing arguments bundle or content key loads an empty page instead of passing null.
        webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
        return webView;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return webView != null && webView.canScrollVertically(direction);
    }

    @Override
    public void onFlingOver(int velocityY, long duration) {
        if (webView != null) {
            // Hands the enclosing layout's leftover fling to the page as a vertical fling at
            // velocityY.
            webView.flingScroll(0, velocityY);
        }
    }
}
