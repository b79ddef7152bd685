/*
 * Holds a frame bitmap with nine-patch stretch data (divs, colors, padding) plus optional size
 * overrides.
 */
package app.edit.frame.model;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.nio.ByteBuffer;

public class NinePatchFrame implements FrameModel {
    public Bitmap bitmap;
    public int[] colors;
    public int index = -1;
    public int[] xDivs;
    public int[] yDivs;
    public Rect padding = new Rect();
    public float heightOverride = 0;
    public float widthOverride = 0;

    public NinePatchFrame() {
        new Rect();
    }

    // Fills the array with consecutive ints read from the buffer
    public static void readInts(int[] arr, ByteBuffer buffer) {
        // Reads arr.length ints in the buffer's byte order, advancing it four bytes each. A buffer
        // that runs short throws a BufferUnderflowException.
        for (int i = 0, len = arr.length; i < len; i++) {
            arr[i] = buffer.getInt();
        }
    }

    // A valid chunk count is non-zero and even
    public static void checkChunkSize(int chunkSize) {
        // For example, 4 passes, while 0 or 3 throws.
        if (chunkSize == 0 || (chunkSize & 1) != 0x0) {
            throw new RuntimeException("invalid nine-patch: " + chunkSize);
        }
    }

    public float getFrameHeight() {
        // An override of 0 means the bitmap's height is used, so bitmap must be set in that case.
        return heightOverride == 0 ? bitmap.getHeight() : heightOverride;
    }

    public float getFrameWidth() {
        return widthOverride == 0 ? bitmap.getWidth() : widthOverride;
    }

}
