/*
 * Kotlin Function1 run with the tapped view when the portrait preview's close control is clicked.
 * It hides the preview stub's root and tells the view model that the preview was closed.
 */
package app.cutout.edit;

import android.view.View;

import androidx.databinding.ViewStubProxy;
import app.databinding.CutoutEditFragmentBinding;
import com.elmerio.photoeditor.edit.ui.cutout.CutoutEditFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PortraitCloseHandler extends Lambda implements Function1 {
    public final PortraitResultObserver owner;

    public PortraitCloseHandler(PortraitResultObserver portraitResultObserver) {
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
        // PortraitResultObserver registers this handler right after inflating the stub, so the
        // root view exists by the time a close click arrives.
        root.setVisibility(View.GONE);
        this.owner.fragment.getViewModel().onPortraitPreviewClose();
        return Unit.INSTANCE;
    }
}
