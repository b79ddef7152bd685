/*
 * LiveData observer that forwards each new CutoutMode to the portrait fragment's applyMode.
 */
package app.editor.portrait;

import com.elmerio.photoeditor.edit.ui.inspiration.portrait.InspirationPortraitFragment;

import app.cutout.edit.CutoutMode;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ToolModeObserver implements Observer<CutoutMode> {

    public final InspirationPortraitFragment fragment;

    @Override
    public void onChanged(CutoutMode mode) {
        InspirationPortraitFragment fragment = this.fragment;
        // A null mode throws NullPointerException here, so applyMode never receives null.
        Intrinsics.checkNotNullExpressionValue(mode, "it");
        fragment.applyMode(mode);
    }

    public ToolModeObserver(InspirationPortraitFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
