/*
 * Whole-row tap handler for a ThreeToFourTemplateItem. It forwards the item's template to the
 * listener's onTemplateClick at click time.
 */
package app.template.ui;

import android.view.View;

public final class ThreeToFourItemClickListener implements View.OnClickListener {
  public final ThreeToFourTemplateItem item;

  public ThreeToFourItemClickListener(ThreeToFourTemplateItem threeToFourTemplateItem) {
    this.item = threeToFourTemplateItem;
  }

  @Override
  public final void onClick(View view) {
    this.item.listener.onTemplateClick(this.item.templateInfo);
  }
}
