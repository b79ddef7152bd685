/*
 * Switches the home feed to another tag when a tag chip is tapped. The chip's tag becomes
 * owner.selectedTag, the feed receives that tag's templates, and the adapter's selection moves to
 * the tapped chip. A tap on the already selected tag changes nothing but is still reported as
 * handled.
 */
package app.collage.template;

import android.view.View;

import app.template.ui.TemplateTagItem;

import app.analytics.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;

import app.template.TemplateDataManager;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class TagClickListener implements eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener {

  public final TemplateFeedFragment owner;

  public TagClickListener(TemplateFeedFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public boolean onItemClick(View view, int i) {
    TemplateTagItem tagItem = this.owner.tagsAdapter.getItem(i);
    // The instanceof test also fails for a null item, so a position without an item is ignored.
    if ((tagItem instanceof TemplateTagItem) && !Intrinsics.areEqual(this.owner.selectedTag, tagItem.tag)) {
      TemplateFeedFragment fragment = this.owner;
      fragment.selectedTag = tagItem.tag;
      fragment.updateTemplates(TemplateDataManager.INSTANCE.getTemplatesByTag(tagItem.tag));
      // Clearing before toggling leaves exactly one selected chip. The full notify rebinds every
      // chip so both the old and new chip restyle.
      this.owner.tagsAdapter.clearSelection();
      this.owner.tagsAdapter.toggleSelection(i);
      this.owner.tagsAdapter.notifyDataSetChanged();
      AnalyticsLogger.logEvent("homepage_tag_click", MapsKt.mapOf(new Pair("tagName", tagItem.tag)));
      // Position 2 is the third chip, which also logs a dedicated event.
      if (2 == i) {
        AnalyticsLogger.logEvent("homepage_tag_click_third_tag", MapsKt.mapOf(new Pair("tagName", tagItem.tag)));
      }
    }
    return true;
  }
}
