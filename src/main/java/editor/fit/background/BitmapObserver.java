package editor.fit.background;

import android.graphics.Bitmap;

import com.elmerio.photoeditor.edit.ui.background.FitEditorFragment;

import app.collage.filter.BackgroundFilter;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class BitmapObserver implements Observer {
   public final FitEditorFragment fragment;

   public BitmapObserver(FitEditorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onChanged(Object value) {
      Bitmap bitmap = (Bitmap) value;
      // The bitmap goes to the filter and causes a redraw only when groupAdapter.isSelected(2) is true;
      // otherwise it is dropped.
      if (fragment.groupAdapter.isSelected(2)) {
         BackgroundFilter filter = fragment.effectFilter;
         Intrinsics.checkNotNullExpressionValue(bitmap, "it");
         filter.setBitmap(bitmap);
         fragment.getBinding().zoomImage.redraw();
      }

   }
}
