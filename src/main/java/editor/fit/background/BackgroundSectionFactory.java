/*
 * Turns the repository's edit groups into BackgroundItem sections, each filled with FitItem
 * entries made from that group's BackgroundInfo list. buildSections walks the groups in order,
 * numbering them from 1, and passes each to buildSection on the shared INSTANCE. buildSection
 * numbers its entries from 1 as well. The repository is fetched once, when the class is loaded.
 */
package editor.fit.background;

import kotlin.collections.CollectionsKt;
import app.editor.menu.BackgroundGroup;
import app.template.BackgroundEffectManager;
import com.elmerio.photoeditor.edit.bean.BackgroundInfo;

import java.util.ArrayList;
import java.util.List;

public final class BackgroundSectionFactory {
   public static final BackgroundSectionFactory INSTANCE = new BackgroundSectionFactory();
   public static final BackgroundEffectManager repository = BackgroundEffectManager.Companion.getInstance();

   public final BackgroundItem buildSection(BackgroundGroup group, List<BackgroundInfo> infos, int order) {
      BackgroundItem section = new BackgroundItem(group.elementName, group.getElementShowName(), group.previewPath, order, group);
      // Empties items before filling it, so the section holds only the entries added below.
      section.items.clear();
      int index = 0;

      for (Object element : infos) {
         // Positions start at 1: the first info gets position 1 and the third gets 3.
         int position = index + 1;
         // the index wrapped around past Integer.MAX_VALUE
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }

         BackgroundInfo info = (BackgroundInfo) element;
         // Every entry takes section.status as its own status, so all entries of one section share
         // that value.
         FitItem item = new FitItem(
            info.getElementName(),
            info.getElementGroupName(),
            section.status,
            info.getPreviewUrl(),
            info.getDownloadItemFilePath(),
            position,
            info
         );
         info.isDownloaded().booleanValue();
         section.items.add(item);
         index = position;
      }

      return section;
   }

   public final List<BackgroundItem> buildSections() {
      List<BackgroundItem> sections = new ArrayList<>();
      Iterable groups = repository.getEditGroups();
      int index = 0;

      for (Object element : groups) {
         // Orders start at 1: the first group becomes order 1 and the second becomes order 2.
         int order = index + 1;
         // the index wrapped around past Integer.MAX_VALUE
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }

         BackgroundGroup group = (BackgroundGroup) element;
         List<BackgroundInfo> infos = repository.expandGroup(group);
         sections.add(INSTANCE.buildSection(group, infos, order));
         index = order;
      }

      return sections;
   }
}
