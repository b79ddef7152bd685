/*
 * A background section that holds an int resId, which getFitting returns. Like BitmapItem, it is
 * never enabled and has no source group.
 */
package editor.fit.background;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceItem extends BackgroundItem {
   public final int resId;

   public ResourceItem(int resId, String type, String name, String preViewUri, int order) {
      super(type, name, preViewUri, order, null);
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(preViewUri, "preViewUri");
      this.resId = resId;
   }

   /** The colour the background is filled with; White holds -1, that is 0xFFFFFFFF. */
   public final int getFitting() {
      return this.resId;
   }

   @Override
   public boolean isEnabled() {
      return false;
   }
}
