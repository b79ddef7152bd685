/*
 * Holds one glitch filter's type, its resolved image paths and three intensities, and decodes an
 * image file into a Bitmap on request.
 */
package app.sticker.filter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.util.List;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

public final class GlitchFilter implements FilterItem {
    public final String type;
    public final List<String> images;
    /**
     * Components are intensity, intensityX and intensityY, in that order, as the sticker parser
     * packs them.
     */
    public final Triple<Integer, Integer, Integer> intensity;

    public GlitchFilter(String type, List<String> filterImages, Triple<Integer, Integer, Integer> intensity) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(filterImages, "filterImages");
        Intrinsics.checkNotNullParameter(intensity, "intensity");
        this.type = type;
        this.images = filterImages;
        this.intensity = intensity;
    }

    /**
     * Opens the path as a file and decodes it; try-with-resources closes the stream whether
     * decoding succeeds or fails.
     */
    public final Bitmap loadBitmap(String filterImage) {
        try (FileInputStream fileInputStream = new FileInputStream(filterImage)) {
            Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
            // BitmapFactory returns null for an undecodable file, and this check turns that into
            // an exception rather than a null result.
            Intrinsics.checkNotNullExpressionValue(bitmap, "BitmapFactory.decodeStream(fileInputStream)");
            return bitmap;
        } catch (Throwable thrown) {
            // Any failure, FileNotFoundException included, reaches the caller unchanged although
            // no checked exception is declared.
            throw rethrow(thrown);
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }

    // 不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
