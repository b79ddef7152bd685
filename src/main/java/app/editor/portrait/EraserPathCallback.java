/*
 * Kotlin one-argument function that marks the portrait fragment as modified and copies the
 * received Path into the doodle view's existing eraser fill path with Path.set. The view keeps its
 * own Path object rather than storing the caller's.
 */
package app.editor.portrait;

import android.graphics.Path;

import com.elmerio.photoeditor.edit.ui.inspiration.portrait.InspirationPortraitFragment;


import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EraserPathCallback extends Lambda<Unit> implements Function1<Path, Unit> {
    public final InspirationPortraitFragment fragment;

    public EraserPathCallback(InspirationPortraitFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    @Override
    public Unit invoke(Path it) {
        Intrinsics.checkNotNullParameter(it, "it");
        fragment.modified = true;
        fragment.getBinding().doodleView.getEraserFillPath().set(it);
        return Unit.INSTANCE;
    }
}
