/*
 * Rebuilds the fragment's ratio list each time the observed LiveData delivers a list of
 * LayoutParams. Each entry is wrapped in a CropRatioItem, the adapter's data set is replaced, and
 * the first row is selected.
 */
package editor.fit.background;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import com.elmerio.photoeditor.edit.ui.background.FitEditorFragment;

import kotlin.collections.CollectionsKt;
import app.editor.adapter2.CropRatioItem;
import app.editor.menu.LayoutParams;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;

public final class BackgroundListObserver implements Observer {
   public final FitEditorFragment fragment;

   public BackgroundListObserver(FitEditorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onChanged(Object value) {
      List ratios = (List) value;
      FlexibleAdapter adapter = fragment.ratioAdapter;
      Iterable data = (Iterable) ratios;
      // collectionSizeOrDefault sizes the list to the source's size, or to 10 when the source is
      // not a Collection.
      ArrayList ratioItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(data, 10));

      for (Object ratio : data) {
         ratioItems.add(new CropRatioItem((LayoutParams) ratio));
      }

      adapter.updateDataSet((List) ratioItems);
      FitEditorFragment fitFragment = fragment;
      // This runs after updateDataSet, so index 0 refers to the first row of the new data.
      fitFragment.selectItem(fitFragment.ratioAdapter, 0);
   }
}
