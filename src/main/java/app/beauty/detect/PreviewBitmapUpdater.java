/*
 * One-argument Kotlin function object that, when given a MotionEvent, puts the editor view model's
 * current bitmap into the beauty image view. The event is only null-checked and is otherwise
 * ignored.
 */
package app.beauty.detect;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.elmerio.photoeditor.edit.ui.beauty.BeautyEditorFragment;

import app.databinding.BeautyEditorBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PreviewBitmapUpdater extends Lambda<Unit> implements Function1<MotionEvent, Unit> {
    public final BeautyEditorFragment fragment;

    public PreviewBitmapUpdater(BeautyEditorFragment beautyEditorFragment) {
        // super(1) sets the lambda's arity to one argument.
        super(1);
        this.fragment = beautyEditorFragment;
    }

    @Override
    public Unit invoke(MotionEvent obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        ImageView imageView = ((BeautyEditorBinding) this.fragment.getBinding()).beautyShowImage;
        Bitmap bitmap = this.fragment.getEditorViewModel().getCurrentBitmap().getValue();
        // checkNotNull throws if the LiveData holds no bitmap yet, so this must only be invoked
        // once a current bitmap has been set.
        Intrinsics.checkNotNull(bitmap);
        imageView.setImageBitmap(bitmap);
        return Unit.INSTANCE;
    }
}
