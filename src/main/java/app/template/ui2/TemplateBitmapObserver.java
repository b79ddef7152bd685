/*
 * One-argument callback that shows a received bitmap in the fragment's templateItemView.
 */
package app.template.ui2;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;

import com.elmerio.photoeditor.ui.template.TemplateHomeFragment;

import app.databinding.TemplateHomeBinding;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class TemplateBitmapObserver extends Lambda implements kotlin.jvm.functions.Function1 {
    public final TemplateHomeFragment fragment;

    public TemplateBitmapObserver(TemplateHomeFragment templateHomeFragment) {
        super(1);
        this.fragment = templateHomeFragment;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a non-null Bitmap: anything else fails the cast, and null fails the
        // check below, before the view is touched.
        Bitmap bitmap = (Bitmap) o;
        Intrinsics.checkNotNullParameter(bitmap, "it");
        ((TemplateHomeBinding) this.fragment.getBinding()).templateItemView.setImageBitmap(bitmap);
        return Unit.INSTANCE;
    }
}
