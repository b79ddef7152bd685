package app.editor.template.detail;

import com.elmerio.photoeditor.edit.bean.TemplateInfo;
import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateListEditorFragment;

import app.optimizer.Optimizer;

import mobi.elmerio.ads.core.bean.AdPlacement;
import mobi.elmerio.ads.core.bean.DefaultAdListener;

/**
 * Applies the template once the interstitial is shown, and reports clicks and shows to the
 * optimizer.
 */
public final class TemplateInterstitialListener extends DefaultAdListener {
    public final TemplateListEditorFragment fragment;
    public final TemplateInfo info;

    @Override
    public void onAdClicked(AdPlacement adPlacement) {
        super.onAdClicked(adPlacement);
        // Click and show events go to the same optimizer topic.
        Optimizer.INSTANCE.pushTopicEvent("theme-7rfi38p93", "all_template_interstitial_click");
    }

    @Override
    public void onAdShown(AdPlacement adPlacement) {
        super.onAdShown(adPlacement);
        // The template is applied only from onAdShown. If the ad is never shown, this listener
        // does not apply it.
        this.fragment.applyTemplate(this.info);
        Optimizer.INSTANCE.pushTopicEvent("theme-7rfi38p93", "all_template_interstitial_show");
    }

    public TemplateInterstitialListener(TemplateListEditorFragment templateListEditorFragment, TemplateInfo templateInfo) {
        this.fragment = templateListEditorFragment;
        this.info = templateInfo;
    }
}
