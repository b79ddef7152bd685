/*
 * Forwards each bitmap emitted by an RxJava stream to the callback held by its DecodeStickerTask.
 */
package editor.fit.background;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackBitmapConsumer<T> implements Consumer {
   public final StickerBackgroundViewModel.DecodeStickerTask task;

   public CallbackBitmapConsumer(StickerBackgroundViewModel.DecodeStickerTask task) {
      this.task = task;
   }

   @Override
   public void accept(Object value) {
      Bitmap bitmap = (Bitmap) value;
      Function1 callback = task.callback;
      // A null emission throws here, so the callback is never reached with null.
      Intrinsics.checkNotNullExpressionValue(bitmap, "it");
      callback.invoke(bitmap);
   }
}
