/*
 * Declares no members; NinePatchFrame implements it as a frame type.
 */
package app.edit.frame.model;

public interface FrameModel {
}
