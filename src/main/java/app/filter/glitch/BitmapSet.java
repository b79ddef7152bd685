/*
 * Groups a string type tag with up to four bitmaps passed to its constructors. Each larger
 * constructor delegates to the next smaller one, so the bitmaps land in the list in argument
 * order.
 */
package app.filter.glitch;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class BitmapSet {

    /**
     * A mutable ArrayList behind a final reference, so more bitmaps can be added after
     * construction.
     */
    public final List<Bitmap> bitmaps;

    public final String type;

    public BitmapSet(String type) {
        this.type = type;
        this.bitmaps = new ArrayList<>();
    }

    public BitmapSet(String type, Bitmap bitmap) {
        this(type);
        this.bitmaps.add(bitmap);
    }

    public BitmapSet(String type, Bitmap bitmap1, Bitmap bitmap2) {
        this(type, bitmap1);
        this.bitmaps.add(bitmap2);
    }

    public BitmapSet(String type, Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3) {
        this(type, bitmap1, bitmap2);
        this.bitmaps.add(bitmap3);
    }

    public BitmapSet(String type, Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3, Bitmap bitmap4) {
        this(type, bitmap1, bitmap2, bitmap3);
        this.bitmaps.add(bitmap4);
    }
}
