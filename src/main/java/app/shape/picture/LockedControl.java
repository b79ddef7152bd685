/*
 * Polygon control that draws nothing and never reports a tap near its first vertex. Every hit test
 * answers 2048, the inside state.
 */
package app.shape.picture;

import android.content.Context;
import android.graphics.Canvas;

public final class LockedControl extends PolygonControl {
    @Override
    public boolean isNearFirstVertex(float x, float y) {
        return false;
    }

    public LockedControl(Context context) {
        super(context);
    }

    @Override
    public int hitTest(float x, float y) {
        return 2048;
    }

    @Override
    public void draw(Canvas canvas) {
    }
}
