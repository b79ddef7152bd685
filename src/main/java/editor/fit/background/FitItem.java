package editor.fit.background;

import app.editor.menu.EffectItem;
import com.elmerio.photoeditor.edit.bean.BackgroundInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * An item counts as selected when selected is nonzero. A selected item reports downloaded, never
 * asks for the unlock dialog and is never first parent order.
 */
public final class FitItem extends EffectItem {
   public int selected;

   public FitItem(String name, String parentType, int status, String preViewUri, String sourceUri, int position, BackgroundInfo info) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(parentType, "parentType");
      Intrinsics.checkNotNullParameter(preViewUri, "preViewUri");
      Intrinsics.checkNotNullParameter(sourceUri, "sourceUri");
      super(name, parentType, status, preViewUri, sourceUri, position, info, false, 128);
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (other instanceof FitItem && Intrinsics.areEqual(((FitItem)other).name, this.name)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public boolean isDownloaded() {
      boolean result;
      if (this.isSelected()) {
         result = true;
      } else {
         result = this.downloaded;
      }

      return result;
   }

   @Override
   public boolean isFirstParentOrder() {
      boolean result;
      if (!this.isSelected() && super.isFirstParentOrder()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public boolean needsUnlockDialog() {
      boolean result;
      if (this.isSelected()) {
         result = false;
      } else {
         result = super.needsUnlockDialog();
      }

      return result;
   }

   /**
    * Any nonzero value counts as selected, not just 1.
    */
   public final boolean isSelected() {
      boolean result = true;
      if (this.selected == 0) {
         result = false;
      }

      return result;
   }
}
