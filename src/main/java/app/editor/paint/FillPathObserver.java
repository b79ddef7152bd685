package app.editor.paint;

import android.graphics.Path;

import com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment;

import app.databinding.PaintEditorBinding;

import r.Unit;
import r.z.b.Function1;
import kotlin.jvm.internal.Intrinsics;
import r.z.c.Lambda;

/**
 * Receives each new fill path, hands it to the doodle view and updates the remove and undo/redo
 * controls.
 */
public final class FillPathObserver extends Lambda implements Function1 {

    public final PortraitFragmentRef owner;

    public FillPathObserver(PortraitFragmentRef owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        Path path = (Path)obj;
        Intrinsics.checkNotNullParameter(path, "it");
        ((PaintEditorBinding)this.owner.fragment.getBinding()).doodleView.setFillPath(path);
        // Only a non-empty path reports a painted mask; an empty one still disables remove and
        // refreshes undo/redo.
        if (!path.isEmpty()) {
            PaintEditorFragment.getViewModel(this.owner.fragment).onMaskPainted();
        }

        PaintEditorFragment.setRemoveEnabled(this.owner.fragment, !path.isEmpty());
        PaintEditorFragment.refreshUndoRedo(this.owner.fragment);
        return Unit.INSTANCE;
    }

}
