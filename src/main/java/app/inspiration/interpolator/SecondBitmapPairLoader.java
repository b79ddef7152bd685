/*
 * The partner callback for the paired bitmap loads. It stores its bitmap in the reference given as
 * its first constructor argument, and once the other reference is filled too, it calls the
 * combiner.
 */
package app.inspiration.interpolator;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class SecondBitmapPairLoader extends Lambda<Unit> implements Function1<Bitmap, Unit> {
    public final Ref.ObjectRef first;
    public final Ref.ObjectRef second;
    public final Function2 combiner;

    public SecondBitmapPairLoader(Ref.ObjectRef firstBitmap, Ref.ObjectRef secondBitmap, final Function2 combiner) {
        super(1);
        this.first = firstBitmap;
        this.second = secondBitmap;
        this.combiner = combiner;
    }

    @Override
    public Unit invoke(Bitmap it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Writes into the first reference field; which load that slot represents depends on the
        // references the caller passed in.
        this.first.element = it;
        // Combine only once both bitmaps have arrived
        if (this.second.element != null && this.first.element != null) {
            final Function2 callback = this.combiner;
            final Bitmap secondLoaded = (Bitmap) this.second.element;
            Intrinsics.checkNotNull(secondLoaded);
            final Bitmap firstLoaded = (Bitmap) this.first.element;
            Intrinsics.checkNotNull(firstLoaded);
            // The combiner gets the second reference's value before the first's, which is the
            // reverse of FirstBitmapPairLoader's argument order.
            callback.invoke(secondLoaded, firstLoaded);
        }
        return Unit.INSTANCE;
    }
}
