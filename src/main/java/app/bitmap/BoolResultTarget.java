package app.bitmap;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;

/**
 * Reports true only when a resource arrives. Both other callbacks report false.
 */
public final class BoolResultTarget extends i.d.a.x.l.c {
   public final Function1 onResult;

   public BoolResultTarget(Function1 onResult) {

      this.onResult = onResult;
   }

   @Override
   public void a(Drawable drawable) {

      this.onResult.invoke(false);
   }

   @Override
   public void a(Object resource, i.d.a.x.m.b transition) {

      this.onResult.invoke(true);
   }

   @Override
   public void c(Drawable drawable) {

      this.onResult.invoke(false);
   }
}
