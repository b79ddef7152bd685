package app.editor.portrait;

import com.elmerio.photoeditor.edit.ui.inspiration.portrait.InspirationPortraitFragment;

import app.cutout.edit.CutoutMode;

import k.t.j0;

import kotlin.jvm.internal.Intrinsics;

public final class ToolModeObserver<T> implements j0 {

    public final InspirationPortraitFragment fragment;

    @Override
    public void a(Object it) {
        CutoutMode mode = (CutoutMode) it;
        InspirationPortraitFragment fragment = this.fragment;
        Intrinsics.checkNotNullExpressionValue(mode, "it");
        InspirationPortraitFragment.switchToolMode(fragment, mode);
    }

    public ToolModeObserver(InspirationPortraitFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
