/*
 * Static helpers for container and shape events, each taking an event listener and the affected
 * controls. Every body is empty, so calling any of them has no effect and never touches the
 * listener or the controls.
 */
package app.shape.picture;

import com.elmerio.photoeditor.widget.shape.ShapeContainerView;

public final class ShapeEventsKt {
    public static void onContainerOpened(ShapeContainerView.ReshaperEventListener reshaperEventListener) {
    }

    public static void onShapeMoved(ShapeContainerView.ReshaperEventListener reshaperEventListener, PolygonControl polygonControl) {
    }

    public static void onShapeSelected(ShapeContainerView.ReshaperEventListener reshaperEventListener, PolygonControl polygonControl) {
    }

    public static void onShapeAdded(ShapeContainerView.ReshaperEventListener reshaperEventListener, PolygonControl polygonControl) {
    }

    public static void onShapeRemoved(ShapeContainerView.ReshaperEventListener reshaperEventListener, PolygonControl polygonControl) {
    }

    /**
     * Takes the old and new controls, but ignores both, like the other helpers.
     */
    public static void onShapeReplaced(ShapeContainerView.ReshaperEventListener reshaperEventListener, PolygonControl polygonControl, PolygonControl polygonControl2) {
    }

    public static void onShapeDeselected(ShapeContainerView.ReshaperEventListener reshaperEventListener, PolygonControl polygonControl) {
    }
}
