package app.brush.edit;

/**
 * Marker interface with no members.
 */
public interface BrushDrawCallback {
}
