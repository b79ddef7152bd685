package app.editor.template.detail;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ImageView;


import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateDetailEditorFragment;

/**
 * A true value shows the watermark and calls show() on mUpText. False calls hide() instead.
 */
public final class WatermarkObserver<T> implements androidx.lifecycle.Observer {
    public final TemplateDetailEditorFragment fragment;

    public WatermarkObserver(TemplateDetailEditorFragment templateDetailEditorFragment) {
        this.fragment = templateDetailEditorFragment;
    }

    @Override
    public void onChanged(Object value) {
        Boolean visible = (Boolean) value;
        Intrinsics.checkNotNullExpressionValue(visible, "it");
        if (visible.booleanValue()) {
            ImageView waterMask = fragment.getBinding().waterMask;
            Intrinsics.checkNotNullExpressionValue(waterMask, "mBinding.waterMask");
            // The watermark is hidden as GONE, so it then takes no layout space.
            waterMask.setVisibility(View.VISIBLE);
            fragment.getBinding().mUpText.show();
            return;
        }
        ImageView waterMask = fragment.getBinding().waterMask;
        Intrinsics.checkNotNullExpressionValue(waterMask, "mBinding.waterMask");
        waterMask.setVisibility(View.GONE);
        fragment.getBinding().mUpText.hide();
    }
}
