/*
 * Static helpers for a reshaper listener. Only onShapeChanged acts: it forwards the control to the
 * listener's onShapeReleased whatever the Boolean. The start, end and cancel helpers have empty
 * bodies.
 */
package app.shape.picture;

import com.elmerio.photoeditor.widget.shape.ShapeContainerView;

public final class ShapeCallbacksKt {
    public static void onShapeStart(ShapeContainerView.OnReshaperChangedListener reshaperChangedListener, PolygonControl anchorPoint) {
    }

    public static void onShapeChanged(ShapeContainerView.OnReshaperChangedListener listener, PolygonControl anchorPoint, Boolean value) {
        // value is never read, so null is accepted here; a null listener throws
        // NullPointerException.
        listener.onShapeReleased(anchorPoint);
    }

    public static void onShapeEnd(ShapeContainerView.OnReshaperChangedListener reshaperChangedListener, PolygonControl anchorPoint) {
    }

    public static void onShapeCancel(ShapeContainerView.OnReshaperChangedListener reshaperChangedListener, PolygonControl anchorPoint) {
    }
}
