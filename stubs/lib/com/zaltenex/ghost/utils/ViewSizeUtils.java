/*
 * Stand-in for the maker's private utility library (not served): sets a view's size.
 */
package com.zaltenex.ghost.utils;

import android.view.View;
import android.view.ViewGroup;

public final class ViewSizeUtils {

    private ViewSizeUtils() {
    }

    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
