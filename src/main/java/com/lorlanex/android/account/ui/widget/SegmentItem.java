package com.lorlanex.android.account.ui.widget;

/** One segment of a SimpleSegmentedBarView: drawn in its empty colour when empty, else filled. */
public class SegmentItem {
    public final int filledColor;
    public final int emptyColor;
    public final boolean empty;

    public SegmentItem(int filledColor, int emptyColor, boolean empty) {
        this.filledColor = filledColor;
        this.emptyColor = emptyColor;
        this.empty = empty;
    }
}
