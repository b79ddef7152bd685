/*
 * Callback pair: one receives a produced Bitmap, one signals completion.
 */
package photo.crop.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);

    void onComplete();
}
