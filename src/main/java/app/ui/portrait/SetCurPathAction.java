/*
 * Hands a path to the cutout view as its current path, as a Kotlin one-argument function returning
 * Unit.
 */
package app.ui.portrait;

import android.graphics.Path;

import app.databinding.PortraitCutOutBinding;
import com.elmerio.photoeditor.ui.portrait.PortraitCutOutFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetCurPathAction extends Lambda<Unit> implements Function1<Path, Unit> {

    public final PortraitCutOutFragment fragment;

    public SetCurPathAction(PortraitCutOutFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Path it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PortraitCutOutBinding portraitCutOutBinding = (PortraitCutOutBinding) fragment.getBinding();
        // The same Path object is passed on, so any later change the caller makes to it may show
        // in the view.
        portraitCutOutBinding.cutoutView.setCurPath(it);
        return Unit.INSTANCE;
    }
}
