package app.brush.edit;

/**
 * Told when the brush strokes change, so the view that shows them redraws.
 */
public interface BrushDrawCallback {
    void onDrawChanged();
}
