/*
 * Applies a (group index, item index) pair from LiveData to the fragment. The group is always
 * selected, and the item only when its index is not negative.
 */
package editor.fit.background;

import com.elmerio.photoeditor.edit.ui.background.FitEditorFragment;

import kotlin.Pair;

import androidx.lifecycle.Observer;

public final class PairValueObserver implements Observer {
   public final FitEditorFragment fragment;

   public PairValueObserver(FitEditorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onChanged(Object value) {
      Pair selection = (Pair) value;
      int groupIndex = ((Number) selection.getFirst()).intValue();
      int itemIndex = ((Number) selection.getSecond()).intValue();
      FitEditorFragment fitFragment = fragment;
      fitFragment.selectItem(fitFragment.groupAdapter, groupIndex);
      // A negative second value, such as -1, selects the group alone and leaves the item list's
      // selection untouched.
      if (itemIndex >= 0) {
         fitFragment = fragment;
         fitFragment.selectItem(fitFragment.itemAdapter, itemIndex);
      }

   }
}
