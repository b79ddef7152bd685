/*
 * Handles a click on a locked pro effect. It logs the click, then either applies or downloads
 * built-in default items, or opens billing with an entrance chosen by the type of the item's
 * downloadable. getBillingType feeds both the analytics label and the billing entrance. When a
 * downloadable exists, EffectUsage.buildStatParams supplies the event parameters.
 */
package app.editor.menu;

import com.elmerio.photoeditor.billing.view.BillingActivity;
import com.elmerio.photoeditor.billing.view.BillingActivity.Companion.Entrance;
import com.elmerio.photoeditor.download.EffectDownloadable;
import com.elmerio.photoeditor.edit.bean.BackgroundInfo;
import com.elmerio.photoeditor.edit.bean.FilterInfo;
import com.elmerio.photoeditor.edit.bean.FontInfo;
import com.elmerio.photoeditor.edit.bean.GlitchInfo;
import com.elmerio.photoeditor.edit.bean.StickerInfo;
import com.elmerio.photoeditor.edit.bean.TemplateInfo;
import app.editor.adapter.DefaultFilterItem;
import app.editor.adapter.EmptyGlitchItem;
import androidx.fragment.app.FragmentActivity;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ProEffectOperation extends EffectState {
    public ProEffectOperation(EffectItem effectItem) {
        super(effectItem);
        Intrinsics.checkNotNullParameter(effectItem, "effectItem");
    }

    @Override // app.editor.menu.EffectState
    public void startAction(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The Type value is the name of the entrance chosen for the item's downloadable, so a
        // StickerInfo item logs the Sticker entrance name.
        String str = getBillingType().getName();
        app.bitmap.EffectAnalytics.INSTANCE.logEvent("Pro_Effects_Click", kotlin.collections.MapsKt.mapOf(new Pair("Type", str)));
        reportClick();
        EffectItem effectItem = this.item;
        // Default filter and empty glitch items skip billing: if already downloaded they go
        // straight to the listener, and otherwise prepareAndDownload starts with true as its flag.
        if ((effectItem instanceof DefaultFilterItem) || (effectItem instanceof EmptyGlitchItem)) {
            if (this.item.isDownloaded()) {
                EffectItem effectItem2 = this.item;
                EffectItem.Listener listener = effectItem2.listener;
                if (listener != null) {
                    listener.onClick(effectItem2);
                    return;
                }
                return;
            }
            prepareAndDownload(activity, true);
        } else if (effectItem.downloadable == null) {
            // Without a downloadable there are no stat parameters to build, so billing opens with
            // just the entrance and -1.
            BillingActivity.Companion.startBilling(activity, getBillingType(), -1);
        } else {
            // Billing opens with the effect_pro_open_succeed event name and the item's stat
            // parameters. The unlock click is then logged with a freshly built map holding the
            // same values.
            BillingActivity.Companion.startBillingWithFlurry(activity, getBillingType(), "effect_pro_open_succeed", EffectUsage.INSTANCE.buildStatParams(this.item.downloadable));
            app.bitmap.EffectAnalytics.INSTANCE.logEvent("effect_pro_unlock_click", EffectUsage.INSTANCE.buildStatParams(this.item.downloadable));
        }
    }

    public final BillingActivity.Companion.Entrance getBillingType() {
        EffectDownloadable effectDownloadable = this.item.downloadable;
        // The first matching class wins: GlitchInfo gives Glitch, for example, while a null
        // downloadable or any unlisted type falls through to None.
        return effectDownloadable instanceof FilterInfo ? Entrance.Filter.INSTANCE : effectDownloadable instanceof StickerInfo ? Entrance.Sticker.INSTANCE : effectDownloadable instanceof BackgroundInfo ? Entrance.Background.INSTANCE : effectDownloadable instanceof FontInfo ? Entrance.Text.INSTANCE : effectDownloadable instanceof GlitchInfo ? Entrance.Glitch.INSTANCE : effectDownloadable instanceof TemplateInfo ? Entrance.Template.INSTANCE : Entrance.None.INSTANCE;
    }
}
