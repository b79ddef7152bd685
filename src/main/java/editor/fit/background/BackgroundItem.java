/*
 * Models one background section: an EffectGroupBase of FitItem entries, with the BackgroundGroup
 * it came from and a selection index that starts at -1. The inherited status field is read as the
 * section's order, so isFirstType and isEnabled both compare it with 1. BitmapItem and
 * ResourceItem override isEnabled so that they never qualify.
 */
package editor.fit.background;

import java.util.ArrayList;

import app.editor.menu.BackgroundGroup;
import app.editor.menu.EffectGroupBase;

import kotlin.jvm.internal.Intrinsics;

public class BackgroundItem extends EffectGroupBase<FitItem> {
   /**
    * Null when built through the four-argument constructor, and always null for BitmapItem and
    * ResourceItem.
    */
   public final BackgroundGroup group;
   /**
    * -1 means no entry is selected, and isEnabled holds true only while it stays -1.
    */
   public int selectedIndex;

   public BackgroundItem(String type, String name, String preViewUri, int order, BackgroundGroup group) {
      super(type, name, preViewUri, order, new ArrayList<>());
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(preViewUri, "preViewUri");
      this.group = group;
      this.selectedIndex = -1;
   }

   public BackgroundItem(String type, String name, String preViewUri, int order) {
      this(type, name, preViewUri, order, null);
   }

   /** The section's place in the list, counted from 1; held as status. */
   public final int getOrder() {
      return this.status;
   }

   public final String getEffectsType() {
      return this.type;
   }

   public final BackgroundGroup getEffectGroup() {
      return this.group;
   }

   public final boolean isFirstType() {
      return this.status == 1;
   }

   @Override
   public boolean isEnabled() {
      boolean result;
      // Only the first section with nothing selected counts as enabled. For example, status 1 with
      // selectedIndex -1 gives true, while status 1 with selectedIndex 3 gives false.
      if (this.status == 1 && this.selectedIndex == -1) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final int getSelectedIndex() {
      return this.selectedIndex;
   }
}
