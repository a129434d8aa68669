package com.ethanhua.skeleton;

/** Stand-in for the Skeleton library's placeholder screen (see Skeleton). */
public interface SkeletonScreen {
    void show();

    void hide();
}
