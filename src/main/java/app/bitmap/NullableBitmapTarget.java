/*
 * Hands onResult the loaded Bitmap, or null when Glide reports a failure or clears the target, so
 * the callback must accept null.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;

public final class NullableBitmapTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
   public final Function1 onResult;

   public NullableBitmapTarget(Function1 onResult) {

      this.onResult = onResult;
   }

   @Override
   public void onLoadFailed(Drawable drawable) {

      this.onResult.invoke(null);
   }

   @Override
   public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

      Bitmap bitmap = (Bitmap)resource;
      this.onResult.invoke(bitmap);
   }

   /**
    * A clear after a success sends null after the bitmap, so the callback can run twice for one
    * load.
    */
   @Override
   public void onLoadCleared(Drawable drawable) {

      this.onResult.invoke(null);
   }
}
