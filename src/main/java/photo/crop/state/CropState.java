package photo.crop.state;

import android.graphics.RectF;

/**
 * Public fields holding the given rectangles by reference. Changing them afterwards changes this
 * state.
 */
public class CropState {
    public float scale;
    public RectF cropRect;
    public RectF imageRect;

    // The fourth argument is accepted but not stored.
    public CropState(RectF cropRect, RectF imageRect, float scale, float ignored) {
        this.cropRect = cropRect;
        this.imageRect = imageRect;
        this.scale = scale;
    }
}
