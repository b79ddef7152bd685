/*
 * Moves the fragment's item-group row sideways to the fragment's slideOffset. Because it reads
 * slideOffset when run, not when created, it uses whatever offset is current at that moment.
 */
package editor.fit.background;

import android.widget.LinearLayout;

import com.elmerio.photoeditor.edit.ui.background.FitEditorFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ItemGroupTranslateRunnable implements Runnable {
   public final FitEditorFragment fragment;

   public ItemGroupTranslateRunnable(FitEditorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      LinearLayout itemGroup = fragment.getBinding().itemGroup;
      Intrinsics.checkNotNullExpressionValue(itemGroup, "mBinding.itemGroup");
      itemGroup.setTranslationX(fragment.slideOffset);
   }
}
