/*
 * A one-argument callback that passes each new in-progress path to the paint fragment's doodle
 * view.
 */
package app.editor.paint;

import android.graphics.Path;


import com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CurPathObserver extends Lambda<Unit> implements Function1<Path, Unit> {

    public final PaintEditorFragment fragment;

    public CurPathObserver(PaintEditorFragment fragment) {
        // The 1 is the arity that Kotlin's Lambda base class records for this one-parameter
        // function.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Path path) {
        // A null path throws here, before the view is touched.
        Intrinsics.checkNotNullParameter(path, "it");
        this.fragment.getBinding().doodleView.setCurPath(path);
        return Unit.INSTANCE;
    }

}
