/*
 * Callback for the left image of a pair. It stores the bitmap in a shared ObjectRef and fires
 * onReady(left, right) once both refs hold a bitmap. RightBitmapReady shares the same two refs, so
 * whichever of the two arrives second triggers the call.
 */
package app.community.personal;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class LeftBitmapReady extends Lambda implements Function1 {
    public final ObjectRef leftBitmap;
    public final ObjectRef rightBitmap;
    public final Function2 onReady;

    public LeftBitmapReady(ObjectRef leftBitmap, ObjectRef rightBitmap, Function2 onReady) {
        super(1);
        this.leftBitmap = leftBitmap;
        this.rightBitmap = rightBitmap;
        this.onReady = onReady;
    }

    @Override
    public Object invoke(Object o) {
        Bitmap it = (Bitmap) o;
        Intrinsics.checkNotNullParameter(it, "it");
        this.leftBitmap.element = it;
        // Example: if right arrived first, this call sees both set and invokes onReady. If left is
        // first, right is still null and nothing happens yet.
        if (((Bitmap) this.leftBitmap.element) != null && ((Bitmap) this.rightBitmap.element) != null) {
            this.onReady.invoke((Bitmap) this.leftBitmap.element, (Bitmap) this.rightBitmap.element);
        }
        return Unit.INSTANCE;
    }
}
