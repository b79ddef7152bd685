package editor.fit.background;

import com.elmerio.photoeditor.edit.ui.background.FitEditorFragment;

import app.editor.adapter2.FitGroupItemAdapter;

import java.util.Iterator;

import k.t.j0;

public final class ItemRefreshObserver implements j0 {
   public final FitEditorFragment fragment;

   public ItemRefreshObserver(FitEditorFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * The Boolean is not read. Any emission refreshes the state of every FitGroupItemAdapter in the
    * item adapter, and other entries are skipped.
    */
   @Override
   public void a(Object value) {
      Boolean refresh = (Boolean) value;
      Iterable currentItems = (Iterable) fragment.itemAdapter.g();
      Iterator iterator = currentItems.iterator();

      while (iterator.hasNext()) {
         Object next = iterator.next();
         m.a.b.m.e item = (m.a.b.m.e) next;
         if (item instanceof FitGroupItemAdapter) {
            ((FitGroupItemAdapter) item).data.refreshState();
         }
      }

   }
}
