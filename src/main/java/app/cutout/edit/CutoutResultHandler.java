/*
 * Success and failure callback for a portrait upload started by CutoutController. It receives the
 * result bitmap, a time value and a no-portrait flag. On failure it reports a message; on success
 * it caches the mask and passes it on. In both cases it clears the controller's processing flag.
 */
package app.cutout.edit;

import android.graphics.Bitmap;

import app.bitmap.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import photoeditor.collage.maker.photo.editor.R;

public final class CutoutResultHandler extends Lambda<Unit> implements Function3<Bitmap, Long, Boolean, Unit> {

    public final CutoutController controller;

    public final Bitmap bitmap;

    public CutoutResultHandler(CutoutController controller, Bitmap bitmap) {
        super(3);
        this.controller = controller;
        this.bitmap = bitmap;
    }

    @Override
    public Unit invoke(Bitmap result, Long time, Boolean noPortrait) {
        boolean booleanValue = noPortrait.booleanValue();
        // When no portrait is found, nothing is cached, so the next process call uploads again.
        if (booleanValue) {
            CutoutListener listener = this.controller.listener;
            if (listener != null) {
                String message = AppUtilsKt.getStringRes(R.string.inspiration_portrait_no_portrait_detected);
                listener.onFail(message);
            }
        } else {
            // The cached copy is resized to the uploaded bitmap's dimensions, but the listener
            // receives the result at its original size.
            this.controller.cachedBitmap = Bitmap.createScaledBitmap(result, this.bitmap.getWidth(), this.bitmap.getHeight(), true);
            CutoutListener listener = this.controller.listener;
            if (listener != null) {
                listener.onSuccess(result);
            }
        }
        // This runs on both branches, so processing ends whatever the outcome.
        this.controller.processing = false;
        return Unit.INSTANCE;
    }
}
