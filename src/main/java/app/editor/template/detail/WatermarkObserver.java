package app.editor.template.detail;

import kotlin.jvm.internal.Intrinsics;
import android.widget.ImageView;

import app.databinding.TemplateDetailBase;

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
        Boolean bool = (Boolean) value;
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            ImageView imageView = ((TemplateDetailBase) fragment.getBinding()).waterMask;
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.waterMask");
            // 0 is View.VISIBLE and 8 is View.GONE, so the hidden watermark takes no layout space.
            imageView.setVisibility(0);
            ((TemplateDetailBase) fragment.getBinding()).mUpText.show();
            return;
        }
        ImageView imageView2 = ((TemplateDetailBase) fragment.getBinding()).waterMask;
        Intrinsics.checkNotNullExpressionValue(imageView2, "mBinding.waterMask");
        imageView2.setVisibility(8);
        ((TemplateDetailBase) fragment.getBinding()).mUpText.hide();
    }
}
