/*
 * Value holder for a decoded image, its time value and the all-zero-pixel flag, with equality,
 * hashing and a text form over all three fields.
 */
package app.segment.remote;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class UploadResult {
    public Bitmap bitmap;
    public boolean isAlpha;
    public long time;

    public UploadResult(Bitmap bitmap, long time, boolean isAlpha) {
        this.bitmap = bitmap;
        this.time = time;
        this.isAlpha = isAlpha;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UploadResult) {
                UploadResult that = (UploadResult) other;
                // Bitmaps are compared through Intrinsics.areEqual, which handles null and
                // otherwise calls equals.
                if (Intrinsics.areEqual(this.bitmap, that.bitmap) && this.time == that.time && this.isAlpha == that.isAlpha) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Bitmap bitmap = this.bitmap;
        // Example: a null bitmap, time 5 and isAlpha true give (0*31 + 5)*31 + 1 = 156. The fields
        // are public and mutable, so changing one after storing the object in a hash set changes
        // its hash.
        int result = ((bitmap == null ? 0 : bitmap.hashCode()) * 31) + Long.hashCode(this.time);
        int result2 = result * 31;
        boolean z = this.isAlpha;
        int i = z ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        return result2 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UploadResult(bitmap=");
        sb.append(this.bitmap);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(", isAlpha=");
        sb.append(this.isAlpha);
        sb.append(')');
        return sb.toString();
    }
}
