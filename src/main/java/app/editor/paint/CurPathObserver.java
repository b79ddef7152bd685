package app.editor.paint;

import android.graphics.Path;

import app.databinding.PaintEditorBinding;

import r.Unit;
import r.z.b.Function1;
import kotlin.jvm.internal.Intrinsics;
import r.z.c.Lambda;

/**
 * Passes the in-progress stroke to the doodle view; unlike FillPathObserver it touches no buttons
 * or undo state.
 */
public final class CurPathObserver extends Lambda implements Function1 {

    public final PortraitFragmentRef owner;

    public CurPathObserver(PortraitFragmentRef owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        Path path = (Path)obj;
        Intrinsics.checkNotNullParameter(path, "it");
        ((PaintEditorBinding)this.owner.fragment.getBinding()).doodleView.setCurPath(path);
        return Unit.INSTANCE;
    }

}
