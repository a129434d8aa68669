package app.layout;

/**
 * 布局方向
 */
public enum LayoutOrientation {
    // 垂直
    VERTICAL,
    // 水平
    HORIZONTAL,
    /**
     * Its ordinal is 2, so reordering the constants changes any stored ordinal values.
     */
    GRID
}
