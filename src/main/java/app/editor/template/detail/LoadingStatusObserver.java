/*
 * Watches an integer loading status for the template detail fragment and branches on its value.
 * 100 completes setup: the fragment's interface is initialised, a reward video ad is preloaded if
 * the selected template needs a reward, and a mode-specific analytics event is logged. -1 shows a
 * no-internet alert whose callback is LoadFailedHandler. 0 clears the zoom image filter. Any other
 * non-negative value updates the loading text with that number.
 */
package app.editor.template.detail;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import ad.logging.AdPlacements;

import app.bitmap.DialogHelper;
import app.editor.inspiration.BoardMode;
import app.editor.inspiration.InspirationViewModel;
import app.template.TemplateElement;

import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateDetailEditorFragment;

import mobi.elmerio.ads.core.bean.AdPlacement;
import mobi.elmerio.ads.core.controller.AdManager;

import photoeditor.collage.maker.photo.editor.R;

public final class LoadingStatusObserver<T> implements androidx.lifecycle.Observer {
    public final TemplateDetailEditorFragment fragment;

    public LoadingStatusObserver(TemplateDetailEditorFragment templateDetailEditorFragment) {
        this.fragment = templateDetailEditorFragment;
    }

    @Override
    public void onChanged(Object value) {
        // The status arrives untyped and is cast to Integer; values below -1, such as -5, fall
        // through every branch and change nothing.
        Integer num = (Integer) value;
        if (num == null || num.intValue() != 100) {
            if (num == null || num.intValue() != -1) {
                if (num == null || num.intValue() != 0) {
                    int intValue = num.intValue();
                    String text = null;
                    if (intValue >= 0) {
                        TextView textView = fragment.getBinding().tvLoading;
                        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvLoading");
                        Context context = this.fragment.getContext();
                        Resources resources;
                        // When the fragment has no context, the text stays null, so setText
                        // empties the loading label rather than keeping an older value.
                        if (!(context == null || (resources = context.getResources()) == null)) {
                            // The status is the format argument of R.string.template_loading, so a
                            // status of 42 yields that string filled in with 42.
                            text = resources.getString(R.string.template_loading, num);
                        }
                        textView.setText(text);
                    }
                } else {
                    fragment.getBinding().mZoomImage.setFilter(null);
                }
            } else {
                // LoadFailedHandler gets this observer so it can reach the same fragment's
                // activity when the alert's callback runs.
                DialogHelper.INSTANCE.showNoInternetAlert(fragment.getContext(), new LoadFailedHandler(this));
            }
        } else {
            TemplateDetailEditorFragment.runInitInterface(fragment);
            TemplateDetailEditorFragment templateDetailEditorFragment = this.fragment;
            InspirationViewModel inspirationViewModel = templateDetailEditorFragment.viewModel;
            // A null viewModel means the Kotlin lateinit property was never assigned; the runtime
            // helper throws, so the throw null after it is never reached.
            if (inspirationViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Nothing is preloaded when no template is selected.
            TemplateElement findSelectedEffectItem = inspirationViewModel.findSelectedEffectItem();
            if (findSelectedEffectItem != null) {
                InspirationViewModel inspirationViewModel2 = templateDetailEditorFragment.viewModel;
                if (inspirationViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                if (inspirationViewModel2.isRewardRequired(findSelectedEffectItem)) {
                    AdPlacement adPlacement = AdPlacements.INSTANCE.getRewardVideoPlacement();
                    Intrinsics.checkNotNullParameter(adPlacement, "adPlacement");
                    // Only the placement name goes to AdManager, and the preload starts before the
                    // analytics event below is sent.
                    AdManager.INSTANCE.preloadAdPlacementByName(adPlacement.getName());
                }
            }
            TemplateDetailEditorFragment templateDetailEditorFragment2 = this.fragment;
            InspirationViewModel inspirationViewModel3 = templateDetailEditorFragment2.viewModel;
            if (inspirationViewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The selected template is looked up again for the analytics step, so no event is
            // logged when none is selected.
            TemplateElement findSelectedEffectItem2 = inspirationViewModel3.findSelectedEffectItem();
            if (findSelectedEffectItem2 != null) {
                InspirationViewModel inspirationViewModel4 = templateDetailEditorFragment2.viewModel;
                if (inspirationViewModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                BoardMode pageMode = inspirationViewModel4.getPageMode();
                String str;
                switch (pageMode) {
                    case Normal:
                        str = "all_template_use";
                        break;
                    case Portrait:
                        str = "cut_template_use";
                        break;
                    case Spiral:
                        str = "spiral_template_apply";
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                InspirationViewModel inspirationViewModel5 = templateDetailEditorFragment2.viewModel;
                if (inspirationViewModel5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The type records whether the template is unlocked by a reward video or a plain
                // download; for example, a reward-gated template in Spiral mode logs
                // spiral_template_apply with type reward_video.
                app.analytics.AnalyticsLogger.logEvent(str, kotlin.collections.MapsKt.mapOf(new kotlin.Pair("type", inspirationViewModel5.isRewardRequired(findSelectedEffectItem2) ? "reward_video" : "download")));
            }
        }
    }
}
