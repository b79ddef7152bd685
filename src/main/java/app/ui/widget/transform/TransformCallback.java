package app.ui.widget.transform;

/**
 * 由 TransformAnimator 实现的标记接口
 *
 */
public interface TransformCallback {
}
