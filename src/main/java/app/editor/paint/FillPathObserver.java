/*
 * Receives the mask fill path and keeps the paint screen in step with it: the doodle view, the
 * painted-mask notice, the remove button and the undo and redo state.
 */
package app.editor.paint;

import android.graphics.Path;

import com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment;


import com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FillPathObserver extends Lambda<Unit> implements Function1<Path, Unit> {

    public final PaintEditorFragment fragment;

    public FillPathObserver(PaintEditorFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Path path) {
        Intrinsics.checkNotNullParameter(path, "it");
        this.fragment.getBinding().doodleView.setFillPath(path);
        // Only a non-empty path reports a painted mask. An empty one still updates the view and
        // the buttons.
        if (!path.isEmpty()) {
            this.fragment.getViewModel().onMaskPainted();
        }

        // Remove is enabled exactly when the path has content.
        this.fragment.setRemoveEnabled(!path.isEmpty());
        this.fragment.updateUndoRedoState();
        return Unit.INSTANCE;
    }

}
