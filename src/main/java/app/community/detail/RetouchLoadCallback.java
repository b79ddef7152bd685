package app.community.detail;

import android.graphics.Bitmap;

import r.Unit;
import r.z.b.Function1;
import r.z.c.Lambda;

/**
 * Second stage of the compare load: pairs the bitmap captured at construction with the retouched
 * bitmap delivered later.
 */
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
        Bitmap loaded = (Bitmap) p1;
        // Order is fixed: the original goes first, the loaded retouched image second.
        this.loader.onLoaded.invoke(this.bitmap, loaded);
        return Unit.a;
    }
}
