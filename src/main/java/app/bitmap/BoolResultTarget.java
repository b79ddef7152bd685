/*
 * Reports through onResult whether a Glide bitmap load worked: true when the bitmap is ready,
 * false on failure or when the target is cleared.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;

public final class BoolResultTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
   public final Function1 onResult;

   public BoolResultTarget(Function1 onResult) {

      this.onResult = onResult;
   }

   @Override
   public void onLoadFailed(Drawable drawable) {

      this.onResult.invoke(false);
   }

   @Override
   public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

      this.onResult.invoke(true);
   }

   /**
    * A clear after a success invokes the callback again with false, so one request can report true
    * and then false.
    */
   @Override
   public void onLoadCleared(Drawable drawable) {

      this.onResult.invoke(false);
   }
}
