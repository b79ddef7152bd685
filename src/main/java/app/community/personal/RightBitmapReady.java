/*
 * Mirror of LeftBitmapReady for the right image. It stores its bitmap in the shared right ref and,
 * once the left ref is filled, calls onReady with left first and right second.
 */
package app.community.personal;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class RightBitmapReady extends Lambda implements Function1 {
    public final ObjectRef rightBitmap;
    public final ObjectRef leftBitmap;
    public final Function2 onReady;

    public RightBitmapReady(ObjectRef rightBitmap, ObjectRef leftBitmap, Function2 onReady) {
        super(1);
        this.rightBitmap = rightBitmap;
        this.leftBitmap = leftBitmap;
        this.onReady = onReady;
    }

    @Override
    public Object invoke(Object o) {
        Bitmap it = (Bitmap) o;
        Intrinsics.checkNotNullParameter(it, "it");
        this.rightBitmap.element = it;
        // The argument order stays (left, right) whichever side finished last, so onReady always
        // receives one fixed order.
        if (((Bitmap) this.leftBitmap.element) != null && ((Bitmap) this.rightBitmap.element) != null) {
            this.onReady.invoke((Bitmap) this.leftBitmap.element, (Bitmap) this.rightBitmap.element);
        }
        return Unit.INSTANCE;
    }
}
