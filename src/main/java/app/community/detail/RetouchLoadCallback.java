/*
 * Second step of a two-image load. It holds the first bitmap and, once the retouched bitmap
 * arrives, passes both to the loader's onLoaded as (held bitmap, loaded bitmap).
 */
package app.community.detail;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RetouchLoadCallback extends Lambda implements Function1 {
    public final RetouchedImageLoader loader;
    public final Bitmap bitmap;

    public RetouchLoadCallback(RetouchedImageLoader retouchedImageLoader, Bitmap bitmap) {
        super(1);
        this.loader = retouchedImageLoader;
        this.bitmap = bitmap;
    }

    @Override
    public Object invoke(Object p1) {
        // A null argument passes this cast and reaches onLoaded as a null second value.
        Bitmap loaded = (Bitmap) p1;
        this.loader.onLoaded.invoke(this.bitmap, loaded);
        return Unit.INSTANCE;
    }
}
