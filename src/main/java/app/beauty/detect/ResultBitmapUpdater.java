/*
 * Function object that, on any MotionEvent, shows the fragment view model's preview bitmap in the
 * beauty image view. It is the counterpart of PreviewBitmapUpdater, which shows the editor's
 * current bitmap.
 */
package app.beauty.detect;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.elmerio.photoeditor.edit.ui.beauty.BeautyEditorFragment;

import app.databinding.BeautyEditorBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultBitmapUpdater extends Lambda<Unit> implements Function1<MotionEvent, Unit> {
    public final BeautyEditorFragment fragment;

    public ResultBitmapUpdater(BeautyEditorFragment beautyEditorFragment) {
        super(1);
        this.fragment = beautyEditorFragment;
    }

    @Override
    public Unit invoke(MotionEvent obj) {
        // Unlike PreviewBitmapUpdater, this does not null-check the preview value, so a null value
        // goes straight to setImageBitmap.
        Intrinsics.checkNotNullParameter(obj, "it");
        ((BeautyEditorBinding) this.fragment.getBinding()).beautyShowImage.setImageBitmap(this.fragment.getViewModel().getPreviewBitmap().getValue());
        return Unit.INSTANCE;
    }
}
