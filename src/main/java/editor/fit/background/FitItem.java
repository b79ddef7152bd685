/*
 * One selectable background entry inside a section, built on EffectItem. A nonzero selected flag
 * overrides three base checks: a selected entry reports itself as downloaded, never needs the
 * unlock dialog, and is never first in parent order. Equality is decided by name alone.
 */
package editor.fit.background;

import app.editor.menu.EffectItem;
import com.elmerio.photoeditor.edit.bean.BackgroundInfo;

import kotlin.jvm.internal.Intrinsics;

public final class FitItem extends EffectItem {
   /**
    * Any nonzero value counts as selected, and 0 means not selected.
    */
   public int selected;
   /** The swatch colour of a Color entry, which it fills the background with. */
   public int color;

   public FitItem(String name, String parentType, int status, String preViewUri, String sourceUri, int position) {
      this(name, parentType, status, preViewUri, sourceUri, position, null);
   }

   public FitItem(String name, String parentType, int status, String preViewUri, String sourceUri, int position, BackgroundInfo info) {
      super(name, parentType, status, preViewUri, sourceUri, position, info, false, 128);
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(parentType, "parentType");
      Intrinsics.checkNotNullParameter(preViewUri, "preViewUri");
      Intrinsics.checkNotNullParameter(sourceUri, "sourceUri");
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      // Only the name is compared, so two entries with the same name from different groups are
      // equal.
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
      // A selected entry counts as downloaded, whatever the downloaded field holds.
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
      // The base result is used only for unselected entries, and a selected entry always gives
      // false.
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
      // A selected entry never asks for the unlock dialog; for an unselected one, the base class
      // decides.
      if (this.isSelected()) {
         result = false;
      } else {
         result = super.needsUnlockDialog();
      }

      return result;
   }

   /**
    * Returns the color field, which is 0 unless something sets it.
    */
   public final int getFitting() {
      return this.color;
   }

   /** The order of the section the entry belongs to. */
   public final int getGroupOrder() {
      return parentOrder;
   }

   public final String getPath() {
      return sourceUri;
   }

   public final String getEffectsType() {
      return parentType;
   }

   public final String getThumbnailUrl() {
      return previewUri;
   }

   public final void onClick(androidx.fragment.app.FragmentActivity activity) {
      // Hands the hosting activity to the base class's handleClick.
      handleClick(activity);
   }

   public final boolean isSelected() {
      boolean result = true;
      if (this.selected == 0) {
         result = false;
      }

      return result;
   }
}
