/*
 * Click handler for a BiggerTemplateItem's image. It forwards the item's template to the
 * listener's onTemplateClick, reading both from the item when the tap happens.
 */
package app.template.ui;

import android.view.View;

public final class BiggerTemplateImageClickListener implements View.OnClickListener {
  public final BiggerTemplateItem item;

  public BiggerTemplateImageClickListener(BiggerTemplateItem biggerTemplateItem) {
    this.item = biggerTemplateItem;
  }

  @Override
  public final void onClick(View view) {
    this.item.listener.onTemplateClick(this.item.templateInfo);
  }
}
