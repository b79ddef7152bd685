/*
 * A Glide CustomTarget that passes each loaded Bitmap to onResult; failures are not overridden, so
 * the callback hears only about success.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;

public final class BitmapSuccessTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
   public final Function1 onResult;

   public BitmapSuccessTarget(Function1 onResult) {

      this.onResult = onResult;
   }

   @Override
   public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

      Bitmap bitmap = (Bitmap)resource;
      this.onResult.invoke(bitmap);
   }

   /**
    * Left empty because this target keeps no reference to the bitmap that would need releasing.
    */
   @Override
   public void onLoadCleared(Drawable drawable) {
   }
}
