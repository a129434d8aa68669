package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the Skeleton library (com.ethanhua:skeleton, not served): bind a list to a
 * placeholder screen shown while it loads. Here the placeholder is the list itself, shown as it is.
 */
public class Skeleton {

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }
}
