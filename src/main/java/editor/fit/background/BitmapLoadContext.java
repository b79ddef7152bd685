package editor.fit.background;

import android.graphics.Bitmap;

/**
 * What the blur steps of StickerBackgroundViewModel.loadBitmap share: the view model that takes the
 * result and the photo it was made from.
 */
public final class BitmapLoadContext {
   public final StickerBackgroundViewModel viewModel;
   public final Bitmap originalBitmap;

   public BitmapLoadContext(StickerBackgroundViewModel viewModel, Bitmap originalBitmap) {
      this.viewModel = viewModel;
      this.originalBitmap = originalBitmap;
   }
}
