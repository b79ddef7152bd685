/*
 * Applies each frame effect detail the observed data emits to FrameEditorFragment, after logging a
 * detail-page-show event with its type and name. Color details go to applyColorEffect. Every other
 * detail rebuilds the border filter, selects the frame, hides the color controls and installs the
 * filter on the GL preview. A null value does nothing.
 */
package app.edit.frame.model;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsLogger;

import app.collage.filter.FrameLayerFilter;

import com.elmerio.photoeditor.edit.opengl.GLImageView;
import com.elmerio.photoeditor.edit.ui.frame.FrameColorEffectDetail;
import com.elmerio.photoeditor.edit.ui.frame.FrameEditorFragment;
import com.elmerio.photoeditor.edit.ui.frame.FrameEffectDetail;
import kotlin.Pair;

public final class FrameDetailObserver implements androidx.lifecycle.Observer {
    public final FrameEditorFragment fragment;

    public FrameDetailObserver(FrameEditorFragment frameEditorFragment) {
        this.fragment = frameEditorFragment;
    }

    @Override
    public void onChanged(Object it) {
        FrameEffectDetail effectDetail = (FrameEffectDetail) it;
        if (effectDetail != null) {
            AnalyticsLogger.logEvent("frame_detail_page_show", kotlin.collections.MapsKt.mapOf(new Pair("type", effectDetail.getType()), new Pair("name", effectDetail.getName())));
            // Returning here keeps color effects out of the border-filter path, so this observer
            // does not hide the seek bar or color list for them.
            if (effectDetail instanceof FrameColorEffectDetail) {
                this.fragment.applyColorEffect((FrameColorEffectDetail) effectDetail);
                return;
            }
            // This runs before borderFilter is read below. If that field is still null at that
            // point, an UninitializedPropertyAccessException is thrown.
            this.fragment.initBorderFilter();
            this.fragment.selectFrameData(effectDetail);
            View view = this.fragment.getBinding().seekBar;
            Intrinsics.checkNotNullExpressionValue(view, "mBinding.seekBar");
            // The seek bar and color list are GONE, so they take no space for non-color frames.
            view.setVisibility(View.GONE);
            ViewGroup viewGroup = this.fragment.getBinding().colorRecyclerView;
            Intrinsics.checkNotNullExpressionValue(viewGroup, "mBinding.colorRecyclerView");
            viewGroup.setVisibility(View.GONE);
            GLImageView showImg = this.fragment.getBinding().showImg;
            FrameLayerFilter frameLayerFilter = this.fragment.borderFilter;
            if (frameLayerFilter != null) {
                showImg.setFilter(frameLayerFilter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("borderFilter");
                throw null;
            }
        }
    }
}
