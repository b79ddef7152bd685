package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;

/**
 * Passes the loaded Bitmap on success and null from either other callback. A non-Bitmap resource
 * fails the cast.
 */
public final class NullableBitmapTarget extends i.d.a.x.l.c {
   public final Function1 onResult;

   public NullableBitmapTarget(Function1 onResult) {

      this.onResult = onResult;
   }

   @Override
   public void a(Drawable drawable) {

      this.onResult.invoke(null);
   }

   @Override
   public void a(Object resource, i.d.a.x.m.b transition) {

      Bitmap bitmap = (Bitmap)resource;
      this.onResult.invoke(bitmap);
   }

   @Override
   public void c(Drawable drawable) {

      this.onResult.invoke(null);
   }
}
