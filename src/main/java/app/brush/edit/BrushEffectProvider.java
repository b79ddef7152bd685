/*
 * Implemented by list items that expose the BrushEffectData they display.
 */
package app.brush.edit;

public interface BrushEffectProvider {
    BrushEffectData getEffectData();
}
