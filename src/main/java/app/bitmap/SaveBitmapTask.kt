/*
 * Writes one bitmap into a PicPlus folder under the public Pictures directory on the IO
 * dispatcher, asks the media scanner to index it and passes its file Uri to onSuccess. Any
 * exception is passed to onError as its message. run suspends, so it must be called from a
 * coroutine, and it returns only after the callback has finished.
 */
package app.bitmap

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.util.Log
import com.elmerio.photoeditor.PhotoApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class SaveBitmapTask(
    val fileName: String,
    val bitmap: Bitmap,
    val format: Bitmap.CompressFormat,
    val onSuccess: (Uri) -> Unit,
    val onError: (String?) -> Unit
) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            try {
                val dir =
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        "/PicPlus/")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val destFile = File(dir, fileName)
                // An existing file with the same name is deleted first, so saving again replaces
                // it.
                if (destFile.exists()) {
                    destFile.delete()
                }
                val fos = FileOutputStream(destFile)
                bitmap.compress(format, 100, fos)
                fos.close()
                // The scan broadcast makes the new file visible to gallery apps.
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = Uri.fromFile(destFile)
                PhotoApplication.instance.sendBroadcast(intent)
                val uri = Uri.fromFile(destFile)
                Log.d("BitmapSaveUtils", "saveBitmapBeforeQ: ${uri}")
                // callbacks are delivered on the main thread
                withContext(Dispatchers.Main) {
                    onSuccess(uri)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onError(e.message)
                }
            }
        }
    }
}
