/*
 * Joins two separate bitmap loads. This callback stores its bitmap in a reference it shares with a
 * partner loader, and once both references hold bitmaps it passes them to a two-argument combiner.
 */
package app.inspiration.interpolator;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class FirstBitmapPairLoader extends Lambda<Unit> implements Function1<Bitmap, Unit> {
    /**
     * Shared with the partner loader: this side writes first and reads second.
     */
    public final Ref.ObjectRef first;
    public final Ref.ObjectRef second;
    public final Function2 combiner;

    public FirstBitmapPairLoader(Ref.ObjectRef firstBitmap, Ref.ObjectRef secondBitmap, final Function2 combiner) {
        super(1);
        this.first = firstBitmap;
        this.second = secondBitmap;
        this.combiner = combiner;
    }

    @Override
    public Unit invoke(Bitmap it) {
        Intrinsics.checkNotNullParameter(it, "it");
        first.element = it;
        // Combine only once both bitmaps have arrived
        if (second.element != null && first.element != null) {
            final Function2 callback = combiner;
            final Bitmap firstLoaded = (Bitmap) first.element;
            Intrinsics.checkNotNull(firstLoaded);
            final Bitmap secondLoaded = (Bitmap) second.element;
            Intrinsics.checkNotNull(secondLoaded);
            // For example, if the second bitmap arrived earlier, this arrival calls
            // combiner(first, second). If this one arrives first, nothing happens until the
            // partner fills second. Each later arrival, once both are set, calls the combiner
            // again.
            callback.invoke(firstLoaded, secondLoaded);
        }
        return Unit.INSTANCE;
    }
}
