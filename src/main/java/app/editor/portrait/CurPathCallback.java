package app.editor.portrait;

import android.graphics.Path;

import com.elmerio.photoeditor.edit.ui.inspiration.portrait.InspirationPortraitFragment;

import app.databinding.InspirationPortraitBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Arity 1 matches Function1. Every call marks the fragment as changed first, then hands the path
 * to setCurPath. A non-Path argument fails the cast.
 */
public final class CurPathCallback extends Lambda implements Function1 {
    public final PortraitFragmentRef owner;

    public CurPathCallback(PortraitFragmentRef owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object invoke(Object o) {
        Path it = (Path) o;
        Intrinsics.checkNotNullParameter(it, "it");
        InspirationPortraitFragment fragment = owner.this$0;
        fragment.hasChanged = true;
        ((InspirationPortraitBinding) fragment.getBinding()).doodleView.setCurPath(it);
        return Unit.INSTANCE;
    }
}
