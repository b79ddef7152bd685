/*
 * Click handler for a BiggerTemplateItem's action button. It passes the item's template to the
 * listener's onProClick, and the item holds both so they are read at click time.
 */
package app.template.ui;

import android.view.View;

public final class BiggerTemplateProClickListener implements View.OnClickListener {
  public final BiggerTemplateItem item;

  public BiggerTemplateProClickListener(BiggerTemplateItem biggerTemplateItem) {
    this.item = biggerTemplateItem;
  }

  @Override
  public final void onClick(View view) {
    this.item.listener.onProClick(this.item.templateInfo);
  }
}
