/*
 * Declares no members, so implementing it only tags a class with this type.
 */
package app.edit.frame.model;

public interface FrameItemMarker {
}
