/*
 * Click handler for the gift row. It logs a click event, records in shared prefs that the gift was
 * clicked, and then opens the item's giftUrl in WebViewActivity.
 */
package app.template.ui;

import android.content.Context;
import android.view.View;

import com.elmerio.photoeditor.ui.web.WebViewActivity;

import app.dialog.unlock.DialogShareUtils;
import app.editor.adapter.BindingViewHolder;

import app.analytics.AnalyticsLogger;

public final class GiftClickListener implements View.OnClickListener {
  public final GiftTemplateItem giftItem;

  public final BindingViewHolder holder;

  public GiftClickListener(GiftTemplateItem giftTemplateItem, BindingViewHolder bindingViewHolder) {
    this.giftItem = giftTemplateItem;
    this.holder = bindingViewHolder;
  }

  @Override
  public final void onClick(View view) {
    // The event and the flag are written before the launch, so both are recorded even if the
    // launch throws.
    AnalyticsLogger.logEvent("gift_code_click");
    DialogShareUtils.INSTANCE.getPrefs().putBoolean("pref_template_gift_code_click", true);
    WebViewActivity.Launcher launcher = WebViewActivity.Launcher;
    // The holder captured at bind time supplies the Context for the launch.
    View itemView = this.holder.itemView;
    Context context = itemView.getContext();
    launcher.launch(context, this.giftItem.giftUrl, true);
  }
}
