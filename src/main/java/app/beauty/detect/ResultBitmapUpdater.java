package app.beauty.detect;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.elmerio.photoeditor.edit.ui.beauty.BeautyEditorFragment;

import app.databinding.BeautyEditorBinding;

import r.Unit;
import r.z.b.Function1;
import kotlin.jvm.internal.Intrinsics;
import r.z.c.Lambda;

/**
 * Gesture callback that puts the edited result bitmap back into the shared preview view.
 */
public final class ResultBitmapUpdater extends Lambda implements Function1 {
    public final BeautyEditorFragment fragment;

    public ResultBitmapUpdater(BeautyEditorFragment beautyEditorFragment) {
        super(1);
        this.fragment = beautyEditorFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((MotionEvent) obj, "it");
        ((BeautyEditorBinding) this.fragment.getBinding()).beautyShowImage.setImageBitmap((Bitmap) BeautyEditorFragment.viewModelOf(this.fragment).getResultBitmap().a());
        return Unit.INSTANCE;
    }
}
