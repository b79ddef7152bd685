/*
 * Each time the LiveData fires, it asks every FitGroupItemAdapter row in the fragment's item
 * adapter to refresh the state of its data. The same refresh runs whatever Boolean arrives.
 */
package editor.fit.background;

import eu.davidea.flexibleadapter.items.IFlexible;

import com.elmerio.photoeditor.edit.ui.background.FitEditorFragment;

import app.editor.adapter2.FitGroupItemAdapter;

import java.util.Iterator;

import androidx.lifecycle.Observer;

public final class ItemRefreshObserver implements Observer {
   public final FitEditorFragment fragment;

   public ItemRefreshObserver(FitEditorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onChanged(Object value) {
      Boolean refresh = (Boolean) value;
      Iterable currentItems = (Iterable) fragment.itemAdapter.getCurrentItems();
      Iterator iterator = currentItems.iterator();

      while (iterator.hasNext()) {
         Object next = iterator.next();
         IFlexible item = (IFlexible) next;
         // Rows of any other type are skipped.
         if (item instanceof FitGroupItemAdapter) {
            ((FitGroupItemAdapter) item).getData().refreshState();
         }
      }

   }
}
