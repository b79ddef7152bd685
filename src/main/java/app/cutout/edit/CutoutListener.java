package app.cutout.edit;

import android.graphics.Bitmap;

/**
 * Receives the result of a portrait detection: the person mask, or a message on failure.
 */
public interface CutoutListener {
    void onSuccess(Bitmap bitmap);

    void onFail(String message);
}
