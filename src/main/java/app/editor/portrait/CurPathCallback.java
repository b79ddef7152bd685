/*
 * Kotlin one-argument function that receives a Path, marks the portrait fragment as modified, and
 * hands the path to its doodle view as the current path. A null path throws from the parameter
 * check before any state changes.
 */
package app.editor.portrait;

import android.graphics.Path;

import com.elmerio.photoeditor.edit.ui.inspiration.portrait.InspirationPortraitFragment;


import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CurPathCallback extends Lambda<Unit> implements Function1<Path, Unit> {
    public final InspirationPortraitFragment fragment;

    public CurPathCallback(InspirationPortraitFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    @Override
    public Unit invoke(Path it) {
        Intrinsics.checkNotNullParameter(it, "it");
        fragment.modified = true;
        fragment.getBinding().doodleView.setCurPath(it);
        return Unit.INSTANCE;
    }
}
