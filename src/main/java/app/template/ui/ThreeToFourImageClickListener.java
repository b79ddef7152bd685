/*
 * Click handler for a BiggerThreeToFourTemplateItem's avatar image. When tapped, it passes the
 * item's template to the listener's onTemplateClick.
 */
package app.template.ui;

import android.view.View;

public final class ThreeToFourImageClickListener implements View.OnClickListener {
  public final BiggerThreeToFourTemplateItem item;

  public ThreeToFourImageClickListener(BiggerThreeToFourTemplateItem biggerThreeToFourTemplateItem) {
    this.item = biggerThreeToFourTemplateItem;
  }

  @Override
  public final void onClick(View view) {
    this.item.listener.onTemplateClick(this.item.templateInfo);
  }
}
