/*
 * An RxJava mapping step that blurs a bitmap. It passes 30 to GaussianBlurFilter and runs the
 * filter through TextureUtils.
 */
package editor.fit.background;

import android.graphics.Bitmap;

import app.gl.frame.TextureUtils;
import app.collage.filter.GaussianBlurFilter;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class BlurBitmapMapper<T, R> implements Function {
   public final BitmapLoadContext context;

   public BlurBitmapMapper(BitmapLoadContext context) {
      this.context = context;
   }

   @Override
   public Object apply(Object value) {
      Bitmap source = (Bitmap) value;
      Intrinsics.checkNotNullParameter(source, "it");
      Bitmap blurred = TextureUtils.applyFilter(source, new GaussianBlurFilter(30));
      Bitmap result = blurred;
      // fall back to the unblurred bitmap when filtering fails
      if (blurred == null) {
         // The fallback comes from the shared load context, not from the argument, so it may be a
         // different bitmap from the one passed in.
         result = this.context.originalBitmap;
      }

      return result;
   }
}
