package app.ui.portrait;

import android.graphics.Path;

import app.databinding.PortraitCutOutBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback taking one Path that hands it to the cutout view as its current path.
 */
public final class SetCurPathAction extends Lambda implements Function1 {

    public final ParentHolder owner;

    public SetCurPathAction(ParentHolder owner) {
        // Declares an arity of one, matching the single Path argument.
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object p1) {
        Path it = (Path) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        // Reads the binding on every call rather than keeping it, so the current view gets the
        // path.
        PortraitCutOutBinding portraitCutOutBinding = (PortraitCutOutBinding) owner.fragment.getBinding();
        portraitCutOutBinding.cutoutView.setCurPath(it);
        return Unit.INSTANCE;
    }
}
