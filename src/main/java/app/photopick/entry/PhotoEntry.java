/*
 * Holds one image's metadata as a mutable value object: bucket, date, ids, MIME type, URI, names,
 * size, orientation, dimensions and a taken-by-us flag. Equality and hashing cover all fourteen
 * fields, so two entries built from the same values match in hash-based collections. Because every
 * field is public and mutable, changing one after the entry is stored in such a collection changes
 * its hash. copy builds a fresh instance from a full argument list and does not read this object's
 * fields.
 */
package app.photopick.entry;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoEntry {

    public String bucketId;
    public long dateTaken;
    /**
     * AlbumItem shows this value as the album's image count when this entry is an album's first
     * photo.
     */
    public int count;
    public int bucketName;
    public int imageId;
    public String mimeType;
    public Uri photoUri;
    public String title;
    public String displayName;
    public int sizeInBytes;
    public int orientation;
    public int width;
    public int height;
    public boolean takenByUs;

    /**
     * The five reference parameters must be non-null, or Kotlin's check throws before any field is
     * set. Numeric and boolean values are stored without any range check.
     */
    public PhotoEntry(String bucketId, long dateTaken, int count, int bucketName, int imageId, String mimeType, Uri photoUri, String title, String displayName, int sizeInBytes, int orientation, int width, int height, boolean isTakenByUs) {
        Intrinsics.checkNotNullParameter(bucketId, "bucketId");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Intrinsics.checkNotNullParameter(photoUri, "photoUri");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        this.bucketId = bucketId;
        this.dateTaken = dateTaken;
        this.count = count;
        this.bucketName = bucketName;
        this.imageId = imageId;
        this.mimeType = mimeType;
        this.photoUri = photoUri;
        this.title = title;
        this.displayName = displayName;
        this.sizeInBytes = sizeInBytes;
        this.orientation = orientation;
        this.width = width;
        this.height = height;
        this.takenByUs = isTakenByUs;
    }

    /**
     * Every value comes from the arguments, so callers must pass the unchanged values back in
     * themselves. It runs the same null checks as the constructor.
     */
    public final PhotoEntry copy(String bucketId, long dateTaken, int count, int bucketName, int imageId, String mimeType, Uri photoUri, String title, String displayName, int sizeInBytes, int orientation, int width, int height, boolean isTakenByUs) {
        Intrinsics.checkNotNullParameter(bucketId, "bucketId");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Intrinsics.checkNotNullParameter(photoUri, "photoUri");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        return new PhotoEntry(bucketId, dateTaken, count, bucketName, imageId, mimeType, photoUri, title, displayName, sizeInBytes, orientation, width, height, isTakenByUs);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PhotoEntry) {
                PhotoEntry other = (PhotoEntry) o;
                // Reference fields are compared with Intrinsics.areEqual, which treats two nulls
                // as equal. This matters because the public fields can be set to null after
                // construction.
                if (Intrinsics.areEqual(bucketId, other.bucketId) && dateTaken == other.dateTaken
                        && count == other.count && bucketName == other.bucketName && imageId == other.imageId
                        && Intrinsics.areEqual(mimeType, other.mimeType)
                        && Intrinsics.areEqual(photoUri, other.photoUri)
                        && Intrinsics.areEqual(title, other.title)
                        && Intrinsics.areEqual(displayName, other.displayName)
                        && sizeInBytes == other.sizeInBytes && orientation == other.orientation
                        && width == other.width && height == other.height && takenByUs == other.takenByUs) {
                    return true;
                }
            }
            // Reached for null, for a non-PhotoEntry, or when any one field differs.
            return false;
        }
        // The same instance is always equal to itself without any field comparison.
        return true;
    }

    @Override
    public int hashCode() {
        // A null reference field contributes 0, which stays consistent with equals treating two
        // nulls as equal. Each step multiplies by 31 and then adds the next field's hash, so field
        // order matters.
        int result = bucketId != null ? bucketId.hashCode() : 0;
        result = result * 31 + Long.hashCode(dateTaken);
        result = result * 31 + Integer.hashCode(count);
        result = result * 31 + Integer.hashCode(bucketName);
        result = result * 31 + Integer.hashCode(imageId);
        result = result * 31 + (mimeType != null ? mimeType.hashCode() : 0);
        result = result * 31 + (photoUri != null ? photoUri.hashCode() : 0);
        result = result * 31 + (title != null ? title.hashCode() : 0);
        result = result * 31 + (displayName != null ? displayName.hashCode() : 0);
        result = result * 31 + Integer.hashCode(sizeInBytes);
        result = result * 31 + Integer.hashCode(orientation);
        result = result * 31 + Integer.hashCode(width);
        result = result * 31 + Integer.hashCode(height);
        // true adds 1 and false adds 0. For example, two entries that differ only in this flag
        // have hashes that differ by exactly 1.
        result = result * 31 + (takenByUs ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The printed labels sizeInByte and isTakenByUs differ from the field names sizeInBytes
        // and takenByUs, so log searches must use the printed labels.
        return "PhotoEntry(bucketId=" + bucketId + ", dateTaken=" + dateTaken + ", count=" + count
                + ", bucketName=" + bucketName + ", imageId=" + imageId + ", mimeType=" + mimeType
                + ", photoUri=" + photoUri + ", title=" + title + ", displayName=" + displayName
                + ", sizeInByte=" + sizeInBytes + ", orientation=" + orientation + ", width=" + width
                + ", height=" + height + ", isTakenByUs=" + takenByUs + ")";
    }

}
