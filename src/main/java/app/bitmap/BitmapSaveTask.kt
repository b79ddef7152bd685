/*
 * Saves a bitmap into the shared MediaStore image collection and reports the outcome through
 * callbacks: the new content Uri on success, or an exception message on failure. save does its
 * work on Dispatchers.IO. It inserts a row holding the name, MIME type and timestamps, compresses
 * the bitmap into that row's output stream, then updates the row. On API 29 and above, the row is
 * inserted as pending under Pictures/PicPlus and the pending flag is cleared once the write
 * succeeds. When the write fails, the inserted row is deleted, and the error is reported on
 * Dispatchers.Main.
 */
package app.bitmap

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.elmerio.photoeditor.PhotoApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.io.OutputStream

class BitmapSaveTask(
    private val fileName: String,
    private val format: String,
    private val bitmap: Bitmap,
    private val onSuccess: (Uri) -> Unit,
    private val onError: (String?) -> Unit
) {

    suspend fun save() {
        Log.d("BitmapSaveUtils", "saveBitmap: start")
        try {
            withContext(Dispatchers.IO) {
                val createTimeMills = System.currentTimeMillis()
                var outputStream: OutputStream? = null
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                values.put(MediaStore.MediaColumns.DATE_ADDED, createTimeMills)
                values.put(MediaStore.MediaColumns.DATE_MODIFIED, createTimeMills)
                // Any format other than exactly "png" is stored as JPEG, so "PNG" or "webp" both
                // produce image/jpeg.
                values.put(MediaStore.Images.Media.MIME_TYPE, if (format == "png") "image/png" else "image/jpeg")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/PicPlus")
                    values.put(MediaStore.MediaColumns.IS_PENDING, 1)
                    values.put(MediaStore.MediaColumns.DATE_TAKEN, createTimeMills)
                }
                val resolver = PhotoApplication.getContext().contentResolver
                // With no resolver, the block ends without calling either callback.
                if (resolver == null) return@withContext
                val uri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                try {
                    if (uri == null) {
                        // Thrown so that the catch below reports it through onError, the same way
                        // it reports a compression failure.
                        throw NullPointerException("uri is null")
                    }
                    outputStream = resolver.openOutputStream(uri)
                    // Quality 100 means maximum JPEG quality; the PNG format ignores the quality
                    // value.
                    val isSaveSuccess: Boolean =
                        if (format == "png") bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream) else bitmap.compress(
                            Bitmap.CompressFormat.JPEG,
                            100,
                            outputStream
                        )
                    if (!isSaveSuccess) {
                        throw IOException("Failed to compress")
                    }
                    // Clearing IS_PENDING makes the finished image visible to other apps, and a
                    // null DATE_EXPIRES stops it being treated as an expiring pending item.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                        values.putNull(MediaStore.MediaColumns.DATE_EXPIRES)
                    }
                    // The update sends the whole values set, so it rewrites the name, MIME type
                    // and dates as well as the pending flag.
                    resolver.update(uri, values, null, null)
                    values.clear()
                    withContext(Dispatchers.Main) {
                        onSuccess(uri)
                    }
                } catch (e: Exception) {
                    // Deleting the row means a failed save does not leave an empty entry in the
                    // gallery.
                    if (uri != null) {
                        resolver.delete(uri, null, null)
                    }
                    withContext(Dispatchers.Main) {
                        onError(e.message)
                    }
                } finally {
                    outputStream?.flush()
                    outputStream?.close()

                }
            }
            Log.d("BitmapSaveUtils", "saveBitmap: end")
        } catch (e: Exception) {
            onError(e.message)
        }
    }


}
