/*
 * Whole-row tap handler for a TemplateItem. It forwards the item's template to the listener's
 * onTemplateClick at click time.
 */
package app.template.ui;

import android.view.View;

public final class TemplateItemClickListener implements View.OnClickListener {
  public final TemplateItem item;

  public TemplateItemClickListener(TemplateItem templateItem) {
    this.item = templateItem;
  }

  @Override
  public final void onClick(View view) {
    this.item.listener.onTemplateClick(this.item.templateInfo);
  }
}
