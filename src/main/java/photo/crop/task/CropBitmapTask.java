/*
 * AsyncTask that crops a bitmap in the background and returns it through a BitmapCallback. The
 * crop rectangle is converted from view coordinates to bitmap pixels using the image rectangle and
 * scale. The source is redrawn through the given matrix, then the crop is cut out with the
 * rotation applied. If this fails, the error is reported and onComplete is called instead of
 * onBitmapReady.
 */
package photo.crop.task;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;

import com.flurry.android.FlurryAgent;

import photo.crop.callback.BitmapCallback;
import photo.crop.state.CropState;

@SuppressWarnings("WeakerAccess")
public class CropBitmapTask extends AsyncTask<Void, Void, Bitmap> {

    public Bitmap source;
    public final RectF cropRect;
    public final RectF imageRect;
    public float scale;
    public final BitmapCallback listener;
    public Matrix matrix;
    public float rotation;

    public CropBitmapTask(Bitmap source, CropState cropState, BitmapCallback listener, Matrix matrix, float rotation) {
        this.source = source;
        this.cropRect = cropState.cropRect;
        this.imageRect = cropState.imageRect;
        this.scale = cropState.scale;
        this.listener = listener;
        this.matrix = matrix;
        this.rotation = rotation;
    }

    @Override
    public Bitmap doInBackground(Void... params) {
        Bitmap result = null;
        // Offsets are taken relative to the image's on-screen rectangle and divided by scale. With
        // cropRect.left 300, imageRect.left 100 and scale 2, the crop starts at pixel 100.
        int cropRectX = Math.round((cropRect.left - imageRect.left) / scale);
        int cropRectY = Math.round((cropRect.top - imageRect.top) / scale);
        int cropRectWidth = Math.round(cropRect.width() / scale);
        int cropRectHeight = Math.round(cropRect.height() / scale);
        // The source is redrawn through matrix first, so the crop offsets apply to the transformed
        // bitmap. Running out of memory there also ends without a bitmap.
        Matrix m = new Matrix();
        // The rotation is applied while cutting the crop, so the output is the rotated crop
        // region.
        m.postRotate(rotation);
        try {
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            result = Bitmap.createBitmap(source, cropRectX, cropRectY, cropRectWidth, cropRectHeight, m, true);
        } catch (Throwable e) {
            FlurryAgent.onError("Error", e.getMessage() == null ? "" : e.getMessage(), e);
        }
        // The reference to the intermediate bitmap is dropped before returning, whether or not the
        // crop worked.
        source = null;
        return result;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // If there is no listener, the result is discarded. A null bitmap means the crop failed
        // and leads to onComplete.
        if (listener != null) {
            if (bitmap != null) {
                listener.onBitmapReady(bitmap);
            } else {
                listener.onComplete();
            }
        }
    }
}
