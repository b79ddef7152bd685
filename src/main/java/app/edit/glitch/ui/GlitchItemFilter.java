/*
 * Maps an effect list item to the frame filter it renders. A glitch item gets its filter from the
 * view model's getOrLoadEffect, called with the item's glitchInfo. Any other item kind yields
 * null, so callers must handle a missing filter.
 */
package app.edit.glitch.ui;

import com.elmerio.photoeditor.edit.ui.glitch.GlitchEditorListFragment;

import app.editor.adapter.GlitchItem;
import app.editor.menu.EffectItem;
import app.gl.frame.FrameFilter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GlitchItemFilter extends Lambda<FrameFilter> implements Function1<EffectItem, FrameFilter> {
    public final GlitchEditorListFragment fragment;

    public GlitchItemFilter(GlitchEditorListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public FrameFilter invoke(EffectItem item) {
        Intrinsics.checkNotNullParameter(item, "it");
        if (item instanceof GlitchItem) {
            return fragment.getViewModel().getOrLoadEffect(((GlitchItem) item).glitchInfo);
        }
        return null;
    }
}
