package app.layout;

/**
 * 翻页动画类型
 */
public enum PageTransformType {
    // 透明
    ALPHA,
    // 缩小
    SCALE,
    // 滑动到底部
    SLIDE_BOTTOM,
    // 滑动到左部
    SLIDE_LEFT,
    // 滑动到右部
    SLIDE_RIGHT;
}
