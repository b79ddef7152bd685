/*
 * Takes a bitmap loaded by an RxJava stream and stores it on the view model's default category at
 * index 2, when that category is a BitmapItem. It then publishes the bitmap through the view
 * model's bitmap LiveData.
 */
package editor.fit.background;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapConsumer<T> implements Consumer {
   public final BitmapLoadContext context;

   public BitmapConsumer(BitmapLoadContext context) {
      this.context = context;
   }

   @Override
   public void accept(Object value) {
      Bitmap bitmap = (Bitmap) value;
      StickerBackgroundViewModel viewModel = context.viewModel;
      Intrinsics.checkNotNullExpressionValue(bitmap, "it");
      // The index 2 is fixed. If that slot holds another kind of section, the bitmap is still
      // published but not stored.
      BackgroundItem item = viewModel.defaultCategories.get(2);
      if (item instanceof BitmapItem) {
         ((BitmapItem) item).bitmap = bitmap;
      }

      context.viewModel.getBitmapLiveData().setValue(bitmap);
   }
}
