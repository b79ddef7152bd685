/*
 * Copies a path into the cutout view's eraser fill path as a Kotlin one-argument function
 * returning Unit.
 */
package app.ui.portrait;

import android.graphics.Path;

import app.databinding.PortraitCutOutBinding;
import com.elmerio.photoeditor.ui.portrait.PortraitCutOutFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EraserFillPathAction extends Lambda<Unit> implements Function1<Path, Unit> {

    public final PortraitCutOutFragment fragment;

    public EraserFillPathAction(PortraitCutOutFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Path it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PortraitCutOutBinding portraitCutOutBinding = (PortraitCutOutBinding) fragment.getBinding();
        // Path.set copies the contents into the view's existing path object, so the caller may
        // reuse or change its path afterwards.
        portraitCutOutBinding.cutoutView.getEraserFillPath().set(it);
        return Unit.INSTANCE;
    }
}
