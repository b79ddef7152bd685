/*
 * Function object that copies a path into the doodle view's eraser fill path, then returns Unit.
 * set replaces the contents of the view's existing Path object instead of swapping in the
 * reference.
 */
package app.cutout.edit;

import com.elmerio.photoeditor.edit.ui.cutout.CutoutEditFragment;

import android.graphics.Path;

import app.databinding.CutoutEditFragmentBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EraserPathUpdater extends Lambda<Unit> implements Function1<Path, Unit> {

    public final CutoutEditFragment fragment;

    public EraserPathUpdater(CutoutEditFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Path path) {
        ((CutoutEditFragmentBinding) fragment.getBinding()).doodleView.getEraserFillPath().set(path);
        return Unit.INSTANCE;
    }
}
