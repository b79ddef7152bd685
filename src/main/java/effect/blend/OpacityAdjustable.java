/*
 * A frame filter whose blend strength can be changed through setOpacity.
 */
package effect.blend;

import app.gl.frame.FrameFilter;

public interface OpacityAdjustable extends FrameFilter {
    void setOpacity(float opacity);
}
