package com.lorlanex.android.platform.widgets;

/** Which corners of an image a corner transformation rounds. */
public final class CornerTransformation {

    public enum CornerType { ALL, TOP, BOTTOM }

    private CornerTransformation() {
    }
}
