/*
 * Queries the device's MediaStore images for the photo picker, either as one page of photos,
 * optionally from a single bucket, or as a list of albums. loadAlbums tries one grouped query and,
 * if that query throws, falls back to loadAlbumsByTraverse, which counts photos per bucket itself.
 * It then prepends a "Recent" album that covers every photo. Failures are printed or reported
 * rather than thrown, so callers get an empty or partial list instead of an exception.
 */
package app.photopick;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.elmerio.photoeditor.PhotoApplication;

import app.photopick.entry.AlbumEntry;
import app.photopick.entry.PhotoEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoModel {
    public static final PhotoModel instance = new PhotoModel();
    /**
     * Column order matters, because rows are read by index into this array. Index 0 is the bucket
     * id and index 3 is the image id used to build each content URI.
     */
    public static final String[] IMAGE_PROJECTION = {"bucket_id", "datetaken", "bucket_display_name", "_id",
            "mime_type", "_data", "title", "_display_name", "_size", "orientation", "width", "height", "description"};
    /**
     * Uses MAX(datetaken) in place of datetaken and adds COUNT(*) at index 2. This shifts each
     * later column by one, so the image id sits at index 4 instead of 3.
     */
    public static final String[] ALBUM_PROJECTION = {"bucket_id", "MAX(datetaken)", "COUNT(*)", "bucket_display_name",
            "_id", "mime_type", "_data", "title", "_display_name", "_size", "orientation", "width", "height",
            "description"};

    /**
     * Returns up to limit photos starting at offset, newest modified first, and a null bucketId
     * reads all buckets. For example, offset 40 with limit 20 asks for the 41st to 60th images. A
     * failing query returns an empty list, while a failure partway through reading rows returns
     * the rows read so far.
     */
    public final ArrayList<PhotoEntry> loadPhotos(String bucketId, int offset, int limit) {
        int filterByBucket;
        String selectionArg;
        try {
            Cursor cursor;
            ArrayList<PhotoEntry> arrayList = new ArrayList<>();
            // From Android 10, paging and sorting go through the query-argument Bundle rather than
            // the sort string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Bundle bundle = new Bundle();
                bundle.putInt("android:query-arg-offset", offset);
                bundle.putInt("android:query-arg-limit", limit);
                bundle.putString("android:query-arg-sql-sort-order", "date_modified desc ");
                if (bucketId != null) {
                    bundle.putString("android:query-arg-sql-selection", "bucket_id = ?");
                    bundle.putStringArray("android:query-arg-sql-selection-args", new String[]{bucketId});
                }
                cursor = PhotoApplication.Companion.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, bundle, null);
            } else {
                ContentResolver contentResolver = PhotoApplication.Companion.getContext().getContentResolver();
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = IMAGE_PROJECTION;
                if (bucketId != null) {
                    filterByBucket = 1;
                } else {
                    filterByBucket = 0;
                }
                String selection = filterByBucket != 0 ? "bucket_id = ?" : null;
                if (filterByBucket != 0) {
                    selectionArg = bucketId;
                } else {
                    selectionArg = null;
                }
                // Older providers take paging through the sort order clause
                cursor = contentResolver.query(uri, projection, selection, filterByBucket != 0 ? new String[]{selectionArg} : null, "date_modified DESC LIMIT " + limit + " OFFSET " + offset);
            }
            if (cursor != null) {
                try {
                    // The size check caps the result at limit even if the provider returns more
                    // rows than asked.
                    while (arrayList.size() < limit && cursor.moveToNext()) {
                        String photoBucketId = cursor.getString(0);
                        Intrinsics.checkNotNullExpressionValue(photoBucketId, "getString(0)");
                        // The count is 0 for paged photos, since only album entries carry a total.
                        PhotoEntry photoEntry = new PhotoEntry(photoBucketId, cursor.getLong(1), 0, cursor.getInt(2), cursor.getInt(3), cursor.getString(4), ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, (long) cursor.getInt(3)), cursor.getString(6), cursor.getString(7), cursor.getInt(8), cursor.getInt(9), cursor.getInt(10), cursor.getInt(11), Intrinsics.areEqual("com.photo.editor", cursor.getString(12)));
                        Log.d("PhotoModel", "loadAlbums uri : " + photoEntry.photoUri);
                        arrayList.add(photoEntry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
            return arrayList;
        } catch (Exception e2) {
            e2.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Builds the album list from one grouped query, giving one row per bucket with its photo count
     * from COUNT(*). If the query itself throws, the traverse scan is used instead. A failure
     * while reading rows keeps the albums read so far and does not fall back.
     */
    public final List<AlbumEntry> loadAlbums() {
        ArrayList<AlbumEntry> albums = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The selection closes the WHERE clause early so the provider groups rows by bucket
            cursor = PhotoApplication.Companion.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ALBUM_PROJECTION, "1) GROUP BY (1", (String[]) null, "datetaken DESC, _id ASC");
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String bucketId = cursor.getString(0);
                        Intrinsics.checkNotNullExpressionValue(bucketId, "it.getString(0)");
                        String bucketName = cursor.getString(3);
                        Intrinsics.checkNotNullExpressionValue(bucketName, "it.getString(3)");
                        Uri coverUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, (long) cursor.getInt(4));
                        Intrinsics.checkNotNullExpressionValue(coverUri, "ContentUris.withAppended…                        )");
                        String photoBucketId = cursor.getString(0);
                        Intrinsics.checkNotNullExpressionValue(photoBucketId, "getString(0)");
                        // Each album's first photo takes its count from the COUNT(*) column, which
                        // is summed below for the Recent album.
                        albums.add(new AlbumEntry(bucketId, bucketName, coverUri, new PhotoEntry(photoBucketId, cursor.getLong(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor.getString(5), ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, (long) cursor.getInt(4)), cursor.getString(7), cursor.getString(8), cursor.getInt(9), cursor.getInt(10), cursor.getInt(11), cursor.getInt(12), Intrinsics.areEqual("com.photo.editor", cursor.getString(13)))));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The grouped query is not supported everywhere; fall back to scanning all images
            albums.addAll(loadAlbumsByTraverse());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // With no albums, no Recent entry is added, so a device without images yields an empty
        // list.
        if (!albums.isEmpty()) {
            // Sums the per-album counts; for example, albums of 5 and 3 photos give a Recent count
            // of 8.
            int total = 0;
            for (AlbumEntry albumEntry : albums) {
                PhotoEntry photoEntry = albumEntry.firstPhoto;
                total += photoEntry != null ? photoEntry.count : 0;
            }
            PhotoEntry coverPhoto = CollectionsKt.first(albums).firstPhoto;
            Intrinsics.checkNotNull(coverPhoto);
            // The first album's cover photo is rebuilt through copy with the total in place of its
            // count, and this becomes the Recent album's first photo.
            PhotoEntry recentPhoto = coverPhoto.copy(coverPhoto.bucketId, coverPhoto.dateTaken, total, coverPhoto.bucketName, coverPhoto.imageId, coverPhoto.mimeType, coverPhoto.photoUri, coverPhoto.title, coverPhoto.displayName, coverPhoto.sizeInBytes, coverPhoto.orientation, coverPhoto.width, coverPhoto.height, coverPhoto.takenByUs);
            Uri uri = recentPhoto.photoUri;
            // Inserted at index 0 under a fixed id, so Recent comes first, with the first album's
            // cover as its own.
            albums.add(0, new AlbumEntry("Pic.AllPhotoAlbum", "Recent", uri, recentPhoto));
        }
        return albums;
    }

    /**
     * Builds albums by reading every image row, newest taken first, and grouping the rows by
     * bucket id in code. The first row seen for a bucket becomes its first photo with count 1, and
     * each later row from that bucket adds one. For example, rows in buckets A, B, A give A with
     * count 2 and B with count 1, in the order A, B.
     */
    public final List<AlbumEntry> loadAlbumsByTraverse() {
        ArrayList<AlbumEntry> albums = new ArrayList<>();
        Map<String, AlbumEntry> albumMap = new LinkedHashMap<>();
        // Records the order in which buckets are first seen, and the output is built from this
        // list. Because rows arrive newest first, albums end up ordered by their newest photo.
        ArrayList<String> bucketIds = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = PhotoApplication.Companion.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null, "datetaken DESC, _id ASC");
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String bucketId = cursor.getString(0);
                        if (!albumMap.containsKey(bucketId)) {
                            bucketIds.add(bucketId);
                            Intrinsics.checkNotNullExpressionValue(bucketId, "bucketId");
                            String albumBucketId = cursor.getString(0);
                            Intrinsics.checkNotNullExpressionValue(albumBucketId, "it.getString(0)");
                            String bucketName = cursor.getString(2);
                            Intrinsics.checkNotNullExpressionValue(bucketName, "it.getString(2)");
                            Uri coverUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, (long) cursor.getInt(3));
                            Intrinsics.checkNotNullExpressionValue(coverUri, "ContentUris.withAppended…                        )");
                            String photoBucketId = cursor.getString(0);
                            Intrinsics.checkNotNullExpressionValue(photoBucketId, "getString(0)");
                            albumMap.put(bucketId, new AlbumEntry(albumBucketId, bucketName, coverUri, new PhotoEntry(photoBucketId, cursor.getLong(1), 1, cursor.getInt(2), cursor.getInt(3), cursor.getString(4), ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, (long) cursor.getInt(3)), cursor.getString(6), cursor.getString(7), cursor.getInt(8), cursor.getInt(9), cursor.getInt(10), cursor.getInt(11), Intrinsics.areEqual("com.photo.editor", cursor.getString(12)))));
                        } else {
                            AlbumEntry albumEntry = albumMap.get(bucketId);
                            if (albumEntry != null) {
                                PhotoEntry photoEntry = albumEntry.firstPhoto;
                                if (photoEntry != null) {
                                    // The stored entry is changed in place, so the album held in
                                    // the map carries the running total.
                                    photoEntry.count++;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed query here is also reported to Flurry, while errors during row reading are
            // only printed.
            FlurryAgent.onError("PhotoModel", "loadAlbumEntryListByTraverse error", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A bucket whose id was recorded but whose entry was never stored, as when reading its row
        // failed, is skipped by the null check.
        for (String bucketId : bucketIds) {
            AlbumEntry albumEntry = albumMap.get(bucketId);
            if (albumEntry != null) {
                albums.add(albumEntry);
            }
        }
        return albums;
    }
}
