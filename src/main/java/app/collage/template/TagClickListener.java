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
    TemplateTagItem h = this.owner.tagsAdapter.getItem(i);
    // A click on a non-tag item, or on the tag already selected, does nothing except return true.
    if ((h instanceof TemplateTagItem) && !Intrinsics.areEqual((Object) this.owner.selectedTag, (Object) h.tag)) {
      TemplateFeedFragment fragment = this.owner;
      fragment.selectedTag = h.tag;
      String str = fragment.selectedTag;
      fragment.selectedTag = str;
      fragment.updateTemplates(TemplateDataManager.INSTANCE.getTemplatesByTag(str));
      this.owner.tagsAdapter.clearSelection();
      this.owner.tagsAdapter.toggleSelection(i);
      // Rebinds every chip so both the old and the new selection restyle, since TemplateTagItem
      // styles itself by position.
      this.owner.tagsAdapter.notifyDataSetChanged();
      String str2 = h.tag;
      AnalyticsLogger.logEvent("homepage_tag_click", MapsKt.mapOf(new Pair("tagName", str2)));
      // Position 2 is the third tag, which gets this extra event on top of the general one.
      if (2 == i) {
        String str3 = h.tag;
        AnalyticsLogger.logEvent("homepage_tag_click_third_tag", MapsKt.mapOf(new Pair("tagName", str3)));
      }
    }
    return true;
  }
}
