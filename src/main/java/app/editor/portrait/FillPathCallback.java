/*
 * Kotlin one-argument function that marks the portrait fragment as modified, then passes the
 * received Path to the doodle view's setFillPath. The flag is set before the view update, and a
 * null path throws before either step happens.
 */
package app.editor.portrait;

import android.graphics.Path;

import com.elmerio.photoeditor.edit.ui.inspiration.portrait.InspirationPortraitFragment;


import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FillPathCallback extends Lambda<Unit> implements Function1<Path, Unit> {
    public final InspirationPortraitFragment fragment;

    public FillPathCallback(InspirationPortraitFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    @Override
    public Unit invoke(Path it) {
        Intrinsics.checkNotNullParameter(it, "it");
        fragment.modified = true;
        fragment.getBinding().doodleView.setFillPath(it);
        return Unit.INSTANCE;
    }
}
