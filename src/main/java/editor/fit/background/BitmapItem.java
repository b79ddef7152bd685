/*
 * A background section that carries a Bitmap. It is never enabled, so it is never picked as the
 * first enabled section.
 */
package editor.fit.background;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapItem extends BackgroundItem {
   /**
    * BitmapConsumer writes this field, and it stays null until something assigns it.
    */
   public Bitmap bitmap;

   public BitmapItem(String type, String name, String preViewUri, int order) {
      super(type, name, preViewUri, order, null);
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(preViewUri, "preViewUri");
   }

   @Override
   public boolean isEnabled() {
      return false;
   }

   public final Bitmap getBitmap() {
      return this.bitmap;
   }
}
