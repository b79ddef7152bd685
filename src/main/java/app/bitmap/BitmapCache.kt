/*
 * Keeps bitmaps under string keys in a strong map and a soft map, and as PNG files in a private
 * folder, with each key's lifecycle code stored in an MMKV store. putBitmap hands out keys,
 * getBitmap looks in the strong map, then the soft map, then decodes from disk and caches the
 * result softly. A background broadcast queues trimDiskCache, which removes temp files and the
 * oldest PNGs. Reads touch file modification times so that trimming removes the least recently
 * used files first.
 */
package app.bitmap

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.util.Log
import com.flurry.android.FlurryAgent
import com.elmerio.photoeditor.PhotoApplication
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileOutputStream
import java.io.FilenameFilter
import java.lang.ref.SoftReference
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Bitmap缓存（内存 + 磁盘，磁盘按最近修改时间清理）
 */
object BitmapCache {

    /**
     * Only the codes are persisted by recordStatus, and getStatus maps them back, so a new entry
     * needs a distinct code and a matching branch there.
     */
    enum class CacheStatus(val code: Int) {
        None(-1),
        Init(100),
        StoreSuccess(101),
        StoreFailed(102),
        StoreRetry(103),
        Cleared(200),

        SpecialLocal(300)
    }

    private val cacheDir = "${PhotoApplication.instance.filesDir}/cached_bitmap"

    @JvmField
    val softCache = ConcurrentHashMap<String, SoftReference<Bitmap>>()
    @JvmField
    val memoryCache = ConcurrentHashMap<String, Bitmap>()
    private val keyStore = MMKV.mmkvWithID("CacheBitmap_keys")

    private object ModifiedTimeComparator : Comparator<File> {

        // Sorts oldest first (for example, times 5 and 9 give -1), so trimDiskCache deletes from
        // the front of the array.
        override fun compare(o1: File, o2: File): Int {
            val t1 = o1.lastModified()
            val t2 = o2.lastModified()
            return when {
                t1 < t2 -> {
                    -1
                }
                t1 == t2 -> {
                    0
                }
                else -> {
                    1
                }
            }
        }
    }

    private object TmpFileFilter : FilenameFilter {

        override fun accept(dir: File, name: String): Boolean {
            return name.contains(".tmp")
        }
    }

    private object PngFileFilter : FilenameFilter {

        override fun accept(dir: File, name: String): Boolean {
            return name.contains(".png")
        }
    }

    private object ClearDiskRunnable : Runnable {

        override fun run() {
            trimDiskCache()
        }
    }

    /**
     * Runs once, on the object's first access; the serial executor makes trims triggered by
     * repeated broadcasts run one after another.
     */
    init {
        PhotoApplication.instance.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                AsyncTask.SERIAL_EXECUTOR.execute(ClearDiskRunnable)
            }
        }, IntentFilter("APP_ENTER_BACKGROUND"))
    }

    /**
     * Checks from cheapest to costliest: both maps, then the key as a literal file path (an
     * existsKey may be a path), then the cached PNG. A soft entry whose bitmap was collected still
     * counts as present.
     */
    fun isExists(key: String): Boolean {
        if (memoryCache.containsKey(key)) {
            return true
        }
        if (softCache.containsKey(key)) {
            return true
        }
        if (File(key).exists()) {
            return true
        }
        if (File(getFilePath(key)).exists()) {
            return true
        }
        return false
    }

    private fun getFilePath(key: String): String {
        return "$cacheDir/$key.png"
    }

    @JvmStatic
    fun getBitmap(key: String): Bitmap {
        Log.d("fetchBitmap", "status: ${getStatus(key).code}")
        val fp = getFilePath(key)
        // Touching the file marks it recently used, so trimDiskCache deletes it last; a missing
        // file is left as it is.
        File(fp).setLastModified(System.currentTimeMillis())
        memoryCache[key]?.let {
            return it
        }
        softCache[key]?.let {
            val cacheBmp = it.get()
            if (cacheBmp != null) {
                return cacheBmp
            }
        }

        val bitmap = if (File(fp).exists()) {
            BitmapFactory.decodeFile(fp)!!
        } else if (File(key).exists()) {
            BitmapFactory.decodeFile(key)!!
        } else {
            // The message carries the stored status code; for example, 200 means trimDiskCache
            // deleted the file.
            throw RuntimeException("localBitmap file not exists : $key, status: ${getStatus(key).code}")
        }
        // Decoded bitmaps go only into the soft map, so memory pressure can drop them and the next
        // call decodes again.
        softCache[key] = SoftReference<Bitmap>(bitmap)
        return bitmap
    }

    fun recordStatus(key: String, status: CacheStatus) {
        keyStore.encode(key, status.code)
    }

    private fun getStatus(key: String): CacheStatus {
        return when (keyStore.decodeInt(key, CacheStatus.None.code)) {
            CacheStatus.Init.code -> {
                CacheStatus.Init
            }
            CacheStatus.StoreSuccess.code -> {
                CacheStatus.StoreSuccess
            }
            CacheStatus.StoreFailed.code  -> {
                CacheStatus.StoreFailed
            }
            CacheStatus.StoreRetry.code -> {
                CacheStatus.StoreRetry
            }
            CacheStatus.Cleared.code -> {
                CacheStatus.Cleared
            }
            CacheStatus.SpecialLocal.code -> {
                CacheStatus.SpecialLocal
            }
            else -> {
                CacheStatus.None
            }
        }
    }

    fun saveBitmap(bitmap: Bitmap, key: String): Boolean {
        try {
            val file = File(cacheDir)
            if (!file.exists()) {
                file.mkdirs()
            }
            // Writing to key.tmp and then renaming means a key.png is never seen half-written;
            // renameTo reports failure by returning false, not by throwing.
            val name = "$key.tmp"
            val filePath = "$cacheDir/$name"
            val tmpFile = File(filePath)
            FileOutputStream(tmpFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
            }
            val target = File(getFilePath(key))
            return tmpFile.renameTo(target)
        } catch (e: Exception) {
            Log.d("inspiration", "saveBitmap: ${e.message}")
            FlurryAgent.onError("Error", e.message ?: "", e)
            return false
        }
    }

    fun saveBytes(byteArray: ByteArray, key: String): String {
        try {
            val file = File(cacheDir)
            if (!file.exists()) {
                file.mkdirs()
            }
            val name = "$key.tmp"
            val filePath = "$cacheDir/$name"
            val tmpFile = File(filePath)
            FileOutputStream(tmpFile).use { fos ->
                fos.write(byteArray)
                fos.flush()
            }
            val target = getFilePath(key)
            if (!tmpFile.renameTo(File(target))) {
                return ""
            }
            // Returns the final path, for example cacheDir/abc.png for key abc.
            return target
        } catch (e: Exception) {
            Log.d("inspiration", "saveBitmap: ${e.message}")
            FlurryAgent.onError("Error", e.message ?: "", e)
            return ""
        }
    }

    /**
     * Callers name putBitmap without existsKey this way.
     */
    fun saveBitmap(bitmap: Bitmap): String = putBitmap(bitmap)

    fun putBitmap(bitmap: Bitmap, existsKey: String? = null): String {
        // Removes soft entries whose bitmaps were collected, so the searches below see only live
        // values.
        var notExists = softCache.keys.toList()
        notExists.forEach {
            val cb = softCache[it]

            if (cb?.get() == null) {
                softCache.remove(it)
            }
        }
        // A bitmap equal to one already held in either map gets back the existing key, not a
        // second entry.
        for (entry in memoryCache) {
            if (entry.value == bitmap) {
                return entry.key
            }
        }
        for (entry in softCache) {
            if (entry.value.get() == bitmap) {
                return entry.key
            }
        }

        // A caller-given key is held softly and marked SpecialLocal, with no disk write queued, so
        // once the bitmap is collected getBitmap needs key.png or a file at the key path.
        if (existsKey != null) {
            softCache[existsKey] = SoftReference<Bitmap>(bitmap)
            recordStatus(existsKey, CacheStatus.SpecialLocal)
            return existsKey
        }

        // The UUID key is held strongly and marked Init before BitmapStoreTask is queued, so
        // getBitmap can return it at once.
        val key = UUID.randomUUID().toString()

        memoryCache[key] = bitmap
        recordStatus(key, CacheStatus.Init)

        AsyncTask.THREAD_POOL_EXECUTOR.execute(BitmapStoreTask(bitmap, key))
        return key
    }

    fun trimDiskCache() {
        val cacheDirFile = File(cacheDir)
        if (!cacheDirFile.exists() || !cacheDirFile.isDirectory) {
            return
        }
        val tmpFiles = cacheDirFile.listFiles(TmpFileFilter)
        tmpFiles?.forEach {
            it.delete()
        }

        val pngFiles = cacheDirFile.listFiles(PngFileFilter)
        if (pngFiles == null || pngFiles.size <= 200) {
            return
        }
        val now = System.currentTimeMillis()
        pngFiles.sortWith(ModifiedTimeComparator)
        val deleteCount = pngFiles.size - 200
        for (i in 0 until deleteCount) {
            val file = pngFiles[i]
            val age = now - file.lastModified()
            // Three days in milliseconds (259,200,000). The candidates are oldest first, so the
            // first newer file ends the loop: with 250 files there are 50 candidates, and if the
            // 31st is two days old, only 30 are deleted.
            if (age > 1000L * 60L * 60L * 24L * 3L) {
                // The file name without its extension is the key, so its status becomes Cleared,
                // which getBitmap's error message later shows.
                val name = file.name.substringBeforeLast(".")
                recordStatus(name, CacheStatus.Cleared)
                file.delete()
            } else {
                break
            }
        }
    }
}
