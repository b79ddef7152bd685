/*
 * Rebuilds the fragment's section row when the list of BackgroundItem sections changes. Each
 * section is wrapped in a FitGroupAdapter, the data set is replaced and a footer is appended. The
 * type of the first enabled section is then logged as an analytics event.
 */
package editor.fit.background;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import com.elmerio.photoeditor.edit.ui.background.FitEditorFragment;

import kotlin.collections.CollectionsKt;
import app.bitmap.EffectAnalytics;
import app.bitmap.ScreenUtils;
import app.editor.adapter2.FitGroupAdapter;
import app.editor.adapter2.FooterItem;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.Observer;
import kotlin.collections.MapsKt;

public final class SectionListObserver implements Observer {
   public final FitEditorFragment fragment;

   public SectionListObserver(FitEditorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onChanged(Object value) {
      List sections = (List) value;
      FlexibleAdapter adapter = fragment.groupAdapter;
      Iterable data = (Iterable) sections;
      ArrayList groupItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(data, 10));

      for (Object section : data) {
         groupItems.add(new FitGroupAdapter((BackgroundItem) section));
      }

      adapter.updateDataSet((List) groupItems);
      // The footer is added after updateDataSet so that it joins the new data set. Its first
      // argument is 12dp converted to pixels.
      adapter = fragment.groupAdapter;
      adapter.addScrollableFooter(new FooterItem(ScreenUtils.dpToPx(12.0F), 0, 2));
      Iterator iterator = sections.iterator();
      Object found;

      // first enabled section, if any
      while (true) {
         // The loop stops at the first enabled section, or sets found to null when none is
         // enabled. For example, with [ResourceItem, BackgroundItem with status 1 and
         // selectedIndex -1], the second section is found, because ResourceItem is never enabled.
         if (iterator.hasNext()) {
            found = iterator.next();
            if (!((BackgroundItem) found).isEnabled()) {
               continue;
            }
         } else {
            found = null;
         }

         BackgroundItem first = (BackgroundItem) found;
         // When no section is enabled, nothing is logged.
         if (first != null) {
            EffectAnalytics.INSTANCE.logEvent("fit_fill_1st_type", MapsKt.mapOf(new Pair<String, String>("type", first.type)));
         }

         return;
      }
   }
}
