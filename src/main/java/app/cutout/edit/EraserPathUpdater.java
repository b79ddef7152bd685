package app.cutout.edit;

import android.graphics.Path;

import app.databinding.CutoutEditFragmentBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EraserPathUpdater extends Lambda implements Function1<Path, Unit> {

    public final PortraitFragmentRef owner;

    public EraserPathUpdater(PortraitFragmentRef owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(Path path) {
        ((CutoutEditFragmentBinding) owner.fragment.getBinding()).doodleView.getEraserFillPath().set(path);
        return Unit.INSTANCE;
    }
}
