/*
 * A callback that shows a loaded bitmap in the token user image of the owner activity's data
 * binding.
 */
package app.inspiration;

import android.graphics.Bitmap;

import com.elmerio.photoeditor.inspiration.InspirationPictureActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SecondPreviewBitmapSetter extends Lambda<Unit> implements Function1<Bitmap, Unit> {
    public final InspirationPictureActivity owner;

    public SecondPreviewBitmapSetter(final InspirationPictureActivity owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(final Bitmap it) {
        // A null bitmap throws here before the view changes, so the token image keeps its previous
        // content.
        Intrinsics.checkNotNullParameter(it, "bitmap");
        this.owner.getDataBinding().tokenUserImage.setImageBitmap(it);
        return Unit.INSTANCE;
    }
}
