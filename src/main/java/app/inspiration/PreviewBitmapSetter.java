/*
 * A callback that shows a loaded bitmap in the cover image of the owner activity's data binding.
 */
package app.inspiration;

import android.graphics.Bitmap;

import com.elmerio.photoeditor.inspiration.InspirationPictureActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PreviewBitmapSetter extends Lambda<Unit> implements Function1<Bitmap, Unit> {
    public final InspirationPictureActivity owner;

    public PreviewBitmapSetter(final InspirationPictureActivity owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(final Bitmap it) {
        // A null bitmap throws here before the view is touched, so the cover keeps whatever image
        // it had before.
        Intrinsics.checkNotNullParameter(it, "bitmap");
        this.owner.getDataBinding().coverImage.setImageBitmap(it);
        return Unit.INSTANCE;
    }
}
