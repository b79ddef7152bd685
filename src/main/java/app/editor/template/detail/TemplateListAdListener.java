package app.editor.template.detail;

import android.util.Log;

import ad.manager.NativeAdListenerAdapter;

import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateListEditorFragment;

public final class TemplateListAdListener extends NativeAdListenerAdapter {
    public final TemplateListEditorFragment fragment;

    public TemplateListAdListener(TemplateListEditorFragment templateListEditorFragment) {
        this.fragment = templateListEditorFragment;
    }

    @Override
    public void onAdBindView(int position) {
        // Exposure is recorded when an ad is bound to a position. onAdShown below only logs.
        this.fragment.recordAdExposure(position);
    }

    @Override
    public void onAdShown(int position) {
        Log.d(TemplateListEditorFragment.class.getSimpleName(), "onAdShown: ");
    }
}
