/*
 * Holds one album's bucket id and name plus an optional first photo; the constructor throws
 * through Kotlin's parameter check if the id, name or photo URI is null, although the URI is not
 * kept in a field.
 */
package app.photopick.entry;

import android.net.Uri;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumEntry {

    public final String bucketId;
    public final String bucketName;
    public final PhotoEntry firstPhoto;

    public AlbumEntry(String bucketId, String bucketName, Uri photoUri, PhotoEntry firstPhoto) {
        Intrinsics.checkNotNullParameter(bucketId, "bucketId");
        Intrinsics.checkNotNullParameter(bucketName, "bucketName");
        Intrinsics.checkNotNullParameter(photoUri, "photoUri");

        this.bucketId = bucketId;
        this.bucketName = bucketName;
        if (firstPhoto != null) {
            // The list is discarded right away
            Boolean added = (new ArrayList()).add(firstPhoto);
        }

        // May be null; AlbumItem then shows no cover photo and no number in its count line.
        this.firstPhoto = firstPhoto;
    }
}
