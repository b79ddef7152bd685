package com.elmerio.photoeditor

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** One photo on the device: its album (bucket) and its file, which the MediaStore serves. */
class DevicePhoto(val id: Int, val bucket: String, val file: File, val width: Int, val height: Int)

/**
 * The device's MediaStore for the tests: an SQLite table of [photos] answering the queries the picker makes (paging,
 * the bucket selection, the album grouping), serving each photo's file and taking saved pictures, as on a device.
 */
class DeviceMediaProvider : ContentProvider() {
    companion object {
        var photos: List<DevicePhoto> = emptyList()
    }

    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, bucket_id TEXT, bucket_display_name TEXT, datetaken INTEGER, date_modified INTEGER, mime_type TEXT, _data TEXT, title TEXT, _display_name TEXT, _size INTEGER, orientation INTEGER, width INTEGER, height INTEGER, description TEXT)")
        for (photo in photos) {
            db.execSQL("INSERT INTO images VALUES (?, ?, ?, ?, ?, 'image/png', ?, ?, ?, ?, 0, ?, ?, '')",
                arrayOf<Any>(photo.id, photo.bucket.lowercase(), photo.bucket, photo.id * 1000L, photo.id * 1000L, photo.file.path,
                    photo.file.nameWithoutExtension, photo.file.name, photo.file.length(), photo.width, photo.height))
        }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        // As on a device, the photos are read only with the storage permission.
        if (context!!.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            throw SecurityException("Permission Denial: reading MediaStore requires READ_EXTERNAL_STORAGE")
        }
        // No thumbnails are cached for these photos: a thumbnail query (Glide's for a small cell) finds none.
        if ("thumbnails" in uri.pathSegments) return MatrixCursor(projection)
        val args = queryArgs ?: Bundle()
        // A photo's own uri ends in its id.
        val selection = listOfNotNull(args.getString("android:query-arg-sql-selection")?.let { "($it)" },
            uri.lastPathSegment?.toLongOrNull()?.let { "_id = $it" }).joinToString(" AND ").ifEmpty { null }
        val limit = if (args.containsKey("android:query-arg-limit"))
            " LIMIT ${args.getInt("android:query-arg-limit")} OFFSET ${args.getInt("android:query-arg-offset")}" else ""
        val sql = "SELECT ${projection!!.joinToString()} FROM images" + (selection?.let { " WHERE $it" } ?: "") +
                " ORDER BY " + args.getString("android:query-arg-sql-sort-order", "_id") + limit
        return db.rawQuery(sql, args.getStringArray("android:query-arg-sql-selection-args"))
    }

    /** The plain form, which the album query takes: the same query with its arguments in a bundle. */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        query(uri, projection, Bundle().apply {
            putString("android:query-arg-sql-selection", selection)
            putStringArray("android:query-arg-sql-selection-args", selectionArgs)
            sortOrder?.let { putString("android:query-arg-sql-sort-order", it) }
        }, null)

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        db.rawQuery("SELECT _data FROM images WHERE _id = ?", arrayOf(uri.lastPathSegment)).use {
            it.moveToFirst()
            ParcelFileDescriptor.open(File(it.getString(0)), ParcelFileDescriptor.parseMode(mode))
        }

    override fun getType(uri: Uri): String = "image/png"
    /** A saved picture: a new row whose file the saver then writes, as the gallery keeps it. */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val name = values!!.getAsString("_display_name")
        val row = ContentValues().apply {
            put("_display_name", name)
            put("mime_type", values.getAsString("mime_type"))
            put("_data", File(context!!.cacheDir, "DCIM/$name").path)
        }
        return Uri.withAppendedPath(uri, db.insert("images", null, row).toString())
    }
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}

/**
 * Puts on the device just these photos, one of each of these [colors] ([width] x [height]), the last one newest, in the
 * album that [bucket] names for each index, and grants the storage permission unless [granted] is false.
 */
fun devicePhotos(vararg colors: Int, width: Int = 60, height: Int = 40, bucket: (Int) -> String = { "Camera" }, granted: Boolean = true): List<DevicePhoto> {
    val app = RuntimeEnvironment.getApplication()
    val dir = File(app.cacheDir, "DCIM").apply { mkdirs() }
    DeviceMediaProvider.photos = colors.mapIndexed { i, color ->
        val file = File(dir, "photo${i + 1}.png")
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        DevicePhoto(i + 1, bucket(i), file, width, height)
    }
    Robolectric.setupContentProvider(DeviceMediaProvider::class.java, "media")
    if (granted) shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    return DeviceMediaProvider.photos
}
