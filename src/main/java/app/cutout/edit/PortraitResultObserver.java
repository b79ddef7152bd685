/*
 * Shows the portrait preview when a portrait result arrives and hides it on request. A type 1
 * message carrying a bitmap inflates the preview stub and puts the bitmap into its preview layout.
 * It also attaches touch, click and close handlers, and each handler receives this observer so it
 * can reach the fragment. A type 3 message hides the stub's root if the stub was inflated, and
 * other types are ignored.
 */
package app.cutout.edit;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.Observer;
import app.databinding.CutoutEditFragmentBinding;
import com.elmerio.photoeditor.edit.ui.cutout.CutoutEditFragment;
import com.elmerio.photoeditor.edit.ui.widget.CutoutAutoSizeImageViewLayout;
import app.analytics.AnalyticsLogger;
import kotlin.jvm.internal.Intrinsics;

import photoeditor.collage.maker.photo.editor.R;

public final class PortraitResultObserver implements Observer {
    public final CutoutEditFragment fragment;

    public PortraitResultObserver(CutoutEditFragment cutoutEditFragment) {
        this.fragment = cutoutEditFragment;
    }

    @Override
    public void onChanged(Object obj) {
        ProcessMessage processMessage = (ProcessMessage) obj;
        int type = processMessage.type;
        if (type == 1) {
            Bitmap bitmap = processMessage.getBitmap();
            if (bitmap != null) {
                ViewStubProxy viewStubProxy = ((CutoutEditFragmentBinding) this.fragment.getBinding()).tabMiddle;
                Intrinsics.checkNotNullExpressionValue(viewStubProxy, "mBinding.portraitPreviewStub");
                // Only the first result inflates and fills the stub. Once the stub is inflated, a
                // later bitmap is dropped, so the preview keeps its first image and handlers.
                if (!viewStubProxy.isInflated()) {
                    ViewStubProxy viewStubProxy2 = ((CutoutEditFragmentBinding) this.fragment.getBinding()).tabMiddle;
                    Intrinsics.checkNotNullExpressionValue(viewStubProxy2, "mBinding.portraitPreviewStub");
                    ViewStub viewStub = viewStubProxy2.getViewStub();
                    // Inflation is skipped if the proxy no longer holds a stub.
                    if (viewStub != null) {
                        viewStub.inflate();
                    }
                    ViewStubProxy viewStubProxy3 = ((CutoutEditFragmentBinding) this.fragment.getBinding()).tabMiddle;
                    Intrinsics.checkNotNullExpressionValue(viewStubProxy3, "mBinding.portraitPreviewStub");
                    // The preview layout is looked up by id under the inflated root, and the cast
                    // requires that view to be a CutoutAutoSizeImageViewLayout.
                    CutoutAutoSizeImageViewLayout layout = (CutoutAutoSizeImageViewLayout) viewStubProxy3.getRoot().findViewById(R.id.preview_layout);
                    layout.setImageBitmap(bitmap);
                    layout.setContentViewTouchListener(new PortraitTouchListener(this));
                    layout.setContentViewClickListener(new PortraitClickHandler(this));
                    layout.setCloseViewClickListener(new PortraitCloseHandler(this));
                    // This event is logged once per inflation, not once per result.
                    AnalyticsLogger.logEvent("cutout_portrait_result_show");
                }
            }
        } else if (type == 3) {
            ViewStubProxy viewStubProxy4 = ((CutoutEditFragmentBinding) this.fragment.getBinding()).tabMiddle;
            Intrinsics.checkNotNullExpressionValue(viewStubProxy4, "mBinding.portraitPreviewStub");
            // Hiding is skipped when the stub was never inflated, because there is no root view to
            // hide yet.
            if (viewStubProxy4.isInflated()) {
                ViewStubProxy viewStubProxy5 = ((CutoutEditFragmentBinding) this.fragment.getBinding()).tabMiddle;
                Intrinsics.checkNotNullExpressionValue(viewStubProxy5, "mBinding.portraitPreviewStub");
                View root = viewStubProxy5.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "mBinding.portraitPreviewStub.root");
                root.setVisibility(View.GONE);
            }
        }
    }
}
