package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;

/**
 * Only a delivered resource invokes onResult. c never calls back, so callers hear nothing on that
 * path.
 */
public final class BitmapResultTarget extends i.d.a.x.l.c {
   public final Function1 onResult;

   public BitmapResultTarget(Function1 onResult) {

      this.onResult = onResult;
   }

   @Override
   public void a(Object resource, i.d.a.x.m.b transition) {

      Bitmap bitmap = (Bitmap)resource;
      this.onResult.invoke(bitmap);
   }

   @Override
   public void c(Drawable drawable) {
   }
}
