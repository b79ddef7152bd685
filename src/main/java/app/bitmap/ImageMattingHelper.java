/*
 * Wraps one shared static matting instance. inpaint runs it on a source and a mask bitmap and
 * gives the mask back on success. pointsToPath takes the point array the instance returns and
 * builds an Android Path of quadratic curves from it.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.Path;

import com.elmerio.photoeditor.utils.ImageMatting;

import kotlin.jvm.internal.Intrinsics;

public final class ImageMattingHelper {
    public static final ImageMattingHelper INSTANCE = new ImageMattingHelper();

    public static final ImageMatting matting = new ImageMatting();

    /**
     * Returns the same maskBitmap object when matting.inpaint reports true, and null when it
     * reports false or throws any Exception. srcBitmap is recycled in every case, so callers must
     * not use it afterwards.
     */
    public final Bitmap inpaint(Bitmap srcBitmap, Bitmap maskBitmap) {
        Intrinsics.checkNotNullParameter(srcBitmap, "srcBitmap");
        Intrinsics.checkNotNullParameter(maskBitmap, "maskBitmap");
        Bitmap bitmap = null;
        try {
            if (matting.inpaint(srcBitmap, maskBitmap)) {
                bitmap = maskBitmap;
            }
        } catch (Exception ignored) {
        } finally {
            srcBitmap.recycle();
        }

        return bitmap;
    }

    public final Path pointsToPath(Bitmap bitmap, float[] points, float scaleX, float scaleY) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(points, "points");

        // The native call receives a mutable ARGB_8888 copy rather than the caller's bitmap.
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        float[] result = matting.processWithMaskPoints(copy, points, scaleX, scaleY);
        Path path = new Path();
        Intrinsics.checkNotNullExpressionValue(result, "result");
        if (!(result.length == 0)) {
            path.moveTo(result[0], result[1]);

            // Quadratic segments over every fourth coordinate, starting at index 4
            Object range = kotlin.ranges.IntRange.Companion.getEMPTY();
            Intrinsics.checkNotNullParameter(result, "$this$lastIndex");
            int last = result.length - 1;
            // Indices 0 and 1 start the path. Each later step uses index first-2 as the control
            // point and index first as the end point. Example: 10 values give first = 4 and then
            // 8, so quadTo(r2,r3,r4,r5) and then quadTo(r6,r7,r8,r9). With 2 values the range 4..1
            // is empty, so only moveTo is made.
            kotlin.ranges.IntProgression progression = kotlin.ranges.RangesKt.step(new kotlin.ranges.IntRange(4, last), 4);
            int first = progression.getFirst();
            int last2 = progression.getLast();
            int step = progression.getStep();
            if (step >= 0) {
                if (first > last2) {
                    return path;
                }
            } else if (first < last2) {
                return path;
            }
            while (true) {
                path.quadTo(result[first - 2], result[first - 1], result[first], result[first + 1]);
                if (first != last2) {
                    first += step;
                } else {
                    return path;
                }
            }
        }

        return path;
    }
}
