package app.annotation;

/**
 * 标注工具
 */
public enum AnnotationTool {
    /**
     * 无工具
     */
    None,
    /**
     * 橡皮擦
     */
    Erase,
    /**
     * 椭圆
     */
    Ellipse,
    /**
     * 矩形
     */
    Rectangle,
    /**
     * 文字
     */
    Text,
    /**
     * 笔
     */
    Brush
}
