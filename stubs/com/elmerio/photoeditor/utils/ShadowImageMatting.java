// Stand-in for the absent native library libnative-lib.so: a Robolectric shadow (registered in
// robolectric.properties) that gives ImageMatting's JNI methods a plain Java body. It does not snap
// outlines to edges and fills removed areas with one flat colour.
package com.elmerio.photoeditor.utils;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = ImageMatting.class, isInAndroidSdk = false)
public class ShadowImageMatting {

    /** Returns the outline points as given. */
    @Implementation
    protected float[] processWithMaskPoints(Bitmap originalBitmap, float[] maskPoints, float alpha, float beta) {
        return maskPoints.clone();
    }

    /**
     * Writes the result into mask: the image where the mask is clear, and the mean colour of those
     * kept pixels where the mask is painted.
     */
    @Implementation
    protected boolean inpaint(Bitmap image, Bitmap mask) {
        int width = image.getWidth();
        int height = image.getHeight();
        if (mask.getWidth() != width || mask.getHeight() != height) {
            return false;
        }
        int[] pixels = new int[width * height];
        int[] maskPixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        mask.getPixels(maskPixels, 0, width, 0, 0, width, height);
        long r = 0, g = 0, b = 0, count = 0;
        for (int i = 0; i < pixels.length; i++) {
            if ((maskPixels[i] >>> 24) == 0) {
                r += (pixels[i] >> 16) & 0xff;
                g += (pixels[i] >> 8) & 0xff;
                b += pixels[i] & 0xff;
                count++;
            }
        }
        if (count == 0) {
            return false;
        }
        int fill = 0xff000000 | (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
        for (int i = 0; i < pixels.length; i++) {
            if ((maskPixels[i] >>> 24) != 0) {
                pixels[i] = fill;
            }
        }
        mask.setPixels(pixels, 0, width, 0, 0, width, height);
        return true;
    }
}
