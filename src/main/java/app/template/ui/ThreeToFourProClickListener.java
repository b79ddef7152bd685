/*
 * Click handler for a BiggerThreeToFourTemplateItem's labelTv. When tapped, it passes the item's
 * template to the listener's onProClick.
 */
package app.template.ui;

import android.view.View;

public final class ThreeToFourProClickListener implements View.OnClickListener {
  public final BiggerThreeToFourTemplateItem item;

  public ThreeToFourProClickListener(BiggerThreeToFourTemplateItem biggerThreeToFourTemplateItem) {
    this.item = biggerThreeToFourTemplateItem;
  }

  @Override
  public final void onClick(View view) {
    this.item.listener.onProClick(this.item.templateInfo);
  }
}
