package app.brush.edit;

/**
 * 笔刷类型
 */
public enum BrushStyle {

    /**
     * 实心
     */
    Solid,
    /**
     * 点状
     */
    Dotted,
    /**
     * 荧光
     */
    Neon,
    /**
     * 橡皮
     */
    Eraser
}
