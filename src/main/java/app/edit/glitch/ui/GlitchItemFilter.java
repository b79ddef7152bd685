package app.edit.glitch.ui;

import com.elmerio.photoeditor.edit.ui.glitch.GlitchEditorListFragment;

import app.editor.adapter.GlitchItem;
import app.editor.menu.EffectItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GlitchItemFilter extends Lambda implements Function1 {
    public final GlitchEditorListFragment fragment;

    public GlitchItemFilter(GlitchEditorListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * Builds an item model only for GlitchItem entries. Any other EffectItem gives null, which the
     * caller must accept.
     */
    @Override
    public Object invoke(Object o) {
        EffectItem item = (EffectItem) o;
        Intrinsics.checkNotNullParameter(item, "it");
        if (item instanceof GlitchItem) {
            return fragment.getViewModel().createItemModel(((GlitchItem) item).glitchInfo);
        }
        return null;
    }
}
