package app.ui.portrait;

import android.graphics.Path;

import app.databinding.PortraitCutOutBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback that copies a Path into the cutout view's eraser fill path.
 */
public final class EraserFillPathAction extends Lambda implements Function1 {

    public final ParentHolder owner;

    public EraserFillPathAction(ParentHolder owner) {
        // Declares an arity of one, matching the single Path argument.
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object p1) {
        Path it = (Path) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        PortraitCutOutBinding portraitCutOutBinding = (PortraitCutOutBinding) owner.fragment.getBinding();
        // Copies the contents with set(), so the view keeps its own Path object and later changes
        // to it do not reach the view.
        portraitCutOutBinding.cutoutView.getEraserFillPath().set(it);
        return Unit.INSTANCE;
    }
}
