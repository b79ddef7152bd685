/*
 * Function object that sets the doodle view's fill path and then refreshes the fragment's undo and
 * redo state.
 */
package app.cutout.edit;

import android.graphics.Path;

import app.databinding.CutoutEditFragmentBinding;
import com.elmerio.photoeditor.edit.ui.cutout.CutoutEditFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FillPathUpdater extends Lambda<Unit> implements Function1<Path, Unit> {

    public final CutoutEditFragment fragment;

    public FillPathUpdater(CutoutEditFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Path path) {
        ((CutoutEditFragmentBinding) fragment.getBinding()).doodleView.setFillPath(path);
        // This runs after the fill path is set, so the undo and redo state is recomputed with the
        // new path in place.
        fragment.refreshUndoRedoState();
        return Unit.INSTANCE;
    }
}
