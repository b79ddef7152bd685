/*
 * Routes an UploadResult to one of two callbacks. A null bitmap sends the no-internet message to
 * onError. Otherwise onSuccess receives the bitmap, the time and the alpha flag.
 */
package app.segment.remote;

import android.graphics.Bitmap;

import app.bitmap.AppUtilsKt;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.functions.Function3;

public final class ResultConsumer implements Consumer<UploadResult> {
    public final Function1 onError;
    public final Function3 onSuccess;

    public ResultConsumer(Function1 onError, Function3 onSuccess) {
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override
    public void accept(UploadResult it) {
        if (it.getBitmap() == null) {
            this.onError.invoke(AppUtilsKt.getStringRes(R.string.community_toast_no_internet));
        } else {
            Function3 callback = this.onSuccess;
            Bitmap bitmap = it.getBitmap();
            Intrinsics.checkNotNull(bitmap);
            // Function3 takes objects, so time and isAlpha are boxed to Long and Boolean here.
            callback.invoke(bitmap, it.time, it.isAlpha);
        }
    }
}
