package app.community.personal;

import android.graphics.Bitmap;

import r.Unit;
import r.z.b.Function1;
import r.z.b.Function2;
import r.z.c.Intrinsics;
import r.z.c.Lambda;
import r.z.c.ObjectRef;

/**
 * Stores the left bitmap in a shared reference and fires onReady once both sides are set,
 * whichever arrives second.
 */
public final class LeftBitmapReady extends Lambda implements Function1 {
    public final ObjectRef leftBitmap;
    public final ObjectRef rightBitmap;
    public final Function2 onReady;

    public LeftBitmapReady(ObjectRef objectRef, ObjectRef objectRef2, Function2 function2) {
        super(1);
        this.leftBitmap = objectRef;
        this.rightBitmap = objectRef2;
        this.onReady = function2;
    }

    @Override
    public Object invoke(Object o) {
        Bitmap it = (Bitmap) o;
        Intrinsics.c(it, "it");
        this.leftBitmap.a = it;
        // A repeated left delivery after both are set calls onReady again.
        if (((Bitmap) this.leftBitmap.a) != null && ((Bitmap) this.rightBitmap.a) != null) {
            this.onReady.invoke((Bitmap) this.leftBitmap.a, (Bitmap) this.rightBitmap.a);
        }
        return Unit.a;
    }
}
