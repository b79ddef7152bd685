package app.cutout.edit;

import android.graphics.Path;

import app.databinding.CutoutEditFragmentBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CurPathUpdater extends Lambda implements Function1<Path, Unit> {

    public final PortraitFragmentRef owner;

    public CurPathUpdater(PortraitFragmentRef owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(Path path) {
        ((CutoutEditFragmentBinding) owner.fragment.getBinding()).doodleView.setCurPath(path);
        return Unit.INSTANCE;
    }
}
