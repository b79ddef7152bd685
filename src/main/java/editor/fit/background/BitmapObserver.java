package editor.fit.background;

import android.graphics.Bitmap;

import com.elmerio.photoeditor.edit.ui.background.FitEditorFragment;

import app.collage.filter.BackgroundFilter;

import kotlin.jvm.internal.Intrinsics;

import k.t.j0;

public final class BitmapObserver<T> implements j0 {
   public final FitEditorFragment fragment;

   public BitmapObserver(FitEditorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void a(Object value) {
      Bitmap bitmap = (Bitmap) value;
      // The bitmap goes to the filter and causes a redraw only when groupAdapter.c(2) is true;
      // otherwise it is dropped.
      if (fragment.groupAdapter.c(2)) {
         BackgroundFilter filter = fragment.effectFilter;
         Intrinsics.checkNotNullExpressionValue(bitmap, "it");
         filter.setBitmap(bitmap);
         fragment.getBinding().zoomImage.redraw();
      }

   }
}
