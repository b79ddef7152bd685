/*
 * Wraps an EditorFilterView as a Kotlin one-argument function over EffectItem, for callers that
 * take a Function1.
 */
package editor.filter.binding;

import com.elmerio.photoeditor.edit.ui.filter.widget.EditorFilterView;

import app.editor.menu.EffectItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NormalStateHandler extends FunctionReferenceImpl implements Function1 {

    public NormalStateHandler(EditorFilterView editorFilterView) {
        super(1, editorFilterView, EditorFilterView.class, "handlerNormalState", "handlerNormalState(Lcom/elmerio/photoeditor/edit/bean/EffectItem;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        EffectItem p1 = (EffectItem) obj;
        Intrinsics.checkNotNullParameter(p1, "p1");
        // The argument must be a non-null EffectItem: a cast failure or the null check throws
        // first. The item then goes to the static applyReady with the bound view.
        EditorFilterView.applyReady((EditorFilterView) this.receiver, p1);
        return Unit.INSTANCE;
    }
}
