/*
 * Stores each bitmap delivered to it in slot zero of the array it was given, overwriting any
 * earlier one.
 */
package app.gl.frame;

import android.graphics.Bitmap;

public final class BitmapArrayListener implements FrameToBitmapAdapter.BitmapListener {
    private final Bitmap[] results;

    @Override
    public final void onBitmap(Bitmap bmp) {
        this.results[0] = bmp;
    }

    public BitmapArrayListener(Bitmap[] results) {
        super();
        this.results = results;
    }
}
