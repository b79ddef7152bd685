/*
 * Kotlin Function1 called with the tapped view when the portrait preview content is clicked. It
 * hides the preview stub's root. Then, if the fragment holds an original bitmap, it asks the view
 * model to detect a portrait in it and logs a click event tagged as coming from the alert.
 */
package app.cutout.edit;

import android.view.View;

import androidx.databinding.ViewStubProxy;
import app.databinding.CutoutEditFragmentBinding;
import com.elmerio.photoeditor.edit.ui.cutout.CutoutEditFragment;
import app.analytics.AnalyticsLogger;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.graphics.Bitmap;
import kotlin.collections.MapsKt;

public final class PortraitClickHandler extends Lambda implements Function1 {
    public final PortraitResultObserver owner;

    public PortraitClickHandler(PortraitResultObserver portraitResultObserver) {
        super(1);
        this.owner = portraitResultObserver;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "view");
        ViewStubProxy viewStubProxy = ((CutoutEditFragmentBinding) this.owner.fragment.getBinding()).tabMiddle;
        Intrinsics.checkNotNullExpressionValue(viewStubProxy, "mBinding.portraitPreviewStub");
        View root = viewStubProxy.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "mBinding.portraitPreviewStub.root");
        root.setVisibility(View.GONE);
        // When originalBitmap is null the preview is still hidden, but detection does not run and
        // no event is logged.
        Bitmap originalBitmap = this.owner.fragment.originalBitmap;
        if (originalBitmap != null) {
            this.owner.fragment.getViewModel().detectPortrait(originalBitmap);
            AnalyticsLogger.logEvent("cutout_portrait_click", MapsKt.mapOf(new Pair<>("from", "alert")));
        }
        // Unit is returned as Kotlin's no-result value, which Function1 requires.
        return Unit.INSTANCE;
    }
}
