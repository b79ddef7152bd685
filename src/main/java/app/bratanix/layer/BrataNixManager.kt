/*
 * Applies a downloaded effect package to three GL filters supplied by the caller. loadBrataNix
 * parses the package's JSON in a background AsyncTask, unzipping the download first when the parse
 * reports it unavailable. Then, on the main thread, it hands the parsed StickerData to
 * brataNixFilter and configures lookupFilter and glitchIntensityFilter from its filter list.
 * resetFilters returns all three filters to a neutral state.
 */
package app.bratanix.layer

import android.os.AsyncTask
import android.util.Log
import app.bitmap.ZipUtils
import app.collage.filter.IntensityBlendFilter
import app.collage.filter.LookupFilter
import app.filter.glitch.BitmapSet
import app.filter.glitch.FilterFactory
import app.sticker.filter.GlitchFilter
import app.sticker.filter.LookupFilter as LookupFilterInfo
import app.sticker.parser.BrataNixInfoParser
import app.sticker.parser.StickerData
import com.elmerio.photoeditor.edit.bean.FilterInfo
import com.elmerio.photoeditor.edit.bean.BrataNixInfo
import java.io.File
import java.lang.ref.SoftReference

private const val TAG = "BrataNixManager"

/**
 * The three filters are passed in; this class only sets their parameters.
 */
class BrataNixManager(
    val lookupFilter: LookupFilter,
    val brataNixFilter: BrataNixFilter,
    val glitchIntensityFilter: IntensityBlendFilter
) {



    /**
     * Sets lookupFilter to the no-filter LUT at zero intensity, clears the package data from
     * brataNixFilter and sets glitch intensity to zero, so none of them changes the image.
     */
    fun resetFilters() {

        FilterInfo.getNoFilter()
        lookupFilter.setPath(FilterInfo.getNoFilter().lutUri)
        lookupFilter.setIntensity(0.0f)
        brataNixFilter.resetBrataNixInfo()
        glitchIntensityFilter.setIntensity(0.0f)
    }

    fun loadBrataNix(stickerInfo: BrataNixInfo) {
        // Returns at once; the filters change only when the task finishes, and each finished task
        // overwrites what earlier ones set.
        LoadStickerTask(stickerInfo.brataNixJson, stickerInfo.downloadItemFilePath, this).execute()
    }

    class LoadStickerTask(
        private val jsonPath: String,
        private val filePath: String,
        brataNixManager: BrataNixManager
    ) :
        AsyncTask<Void, Void, StickerData>() {

        /**
         * Only a SoftReference is held, so a manager that has been collected is skipped silently
         * when the task ends.
         */
        private val weakReference: SoftReference<BrataNixManager> = SoftReference<BrataNixManager>(brataNixManager)

        override fun doInBackground(vararg params: Void): StickerData {
            val parser = BrataNixInfoParser(this.jsonPath)

            var info = parser.parse()
            Log.d(TAG, "bratanix info  isAvailable ${info.isAvailable}")

            // An unavailable result is handled by extracting the archive next to itself and
            // parsing the same JSON path again.
            if (!info.isAvailable) {
                Log.d(TAG, "HSZipUtils.... ")
                try {

                    val downloadFile = File(filePath)

                    var path = downloadFile.absolutePath
                    if (path.isNotEmpty()) {
                        // Strips the file name to get the parent directory; for example,
                        // /data/pkg/item.zip yields /data/pkg.
                        val index = path.lastIndexOf('/')

                        if (index > -1 && index < path.length) {
                            path = path.substring(0, index)
                        }
                    }

                    ZipUtils.unzipToDirectory(downloadFile, File(path))

                    info = BrataNixInfoParser(this.jsonPath).parse()
                    return info

                } catch (e: Exception) {
                    // On any failure, the first, unavailable parse result is returned and is still
                    // applied in onPostExecute.
                    Log.e(TAG, "unzip or parse of sticker failed: $filePath", e)

                }
            }


            return info

        }


        /**
         * Runs on the main thread after doInBackground. Each filter entry overwrites what earlier
         * entries of the same kind set.
         */
        override fun onPostExecute(brataNixJsonInfo: StickerData) {
            val brataNixManager = weakReference.get()
            if (brataNixManager != null) {
                brataNixManager.brataNixFilter.setBrataNixInfo(brataNixJsonInfo)
                for (filterInfo in brataNixJsonInfo.stickerFilter) {
                    if (filterInfo is LookupFilterInfo) {    // 通过lookupTable 设置特效参数
                        Log.d(TAG, "addFilter: lookup filter: level ${filterInfo.intensity}")
                        brataNixManager.lookupFilter.setPath(filterInfo.imagePath)
                        brataNixManager.lookupFilter.setIntensity(filterInfo.intensity)
                    } else if (filterInfo is GlitchFilter) {
                        Log.d(TAG, "addFilter: glitch filter: $filterInfo")

                        val bitmapCount = filterInfo.images.size
                        // Up to four images are loaded in list order. An empty list, or one with
                        // more than four images, gives a BitmapSet holding only the type.
                        val bitmap = when (bitmapCount) {
                            1 -> BitmapSet(filterInfo.type, filterInfo.loadBitmap(filterInfo.images[0]))
                            2 -> BitmapSet(
                                filterInfo.type,
                                filterInfo.loadBitmap(filterInfo.images[0]),
                                filterInfo.loadBitmap(filterInfo.images[1])
                            )
                            3 -> BitmapSet(
                                filterInfo.type,
                                filterInfo.loadBitmap(filterInfo.images[0]),
                                filterInfo.loadBitmap(filterInfo.images[1]),
                                filterInfo.loadBitmap(filterInfo.images[2])
                            )
                            4 -> BitmapSet(
                                filterInfo.type,
                                filterInfo.loadBitmap(filterInfo.images[0]),
                                filterInfo.loadBitmap(filterInfo.images[1]),
                                filterInfo.loadBitmap(filterInfo.images[2]),
                                filterInfo.loadBitmap(filterInfo.images[3]))
                            else ->  BitmapSet(filterInfo.type)
                        }

                        val inputFilter = FilterFactory.instance.createFilter(bitmap)
                        // If the factory returns no filter, the glitch filter keeps its previous
                        // input and intensity.
                        if (inputFilter != null) {
                            brataNixManager.glitchIntensityFilter.inputFilter = inputFilter
                            // The three intensity values are percentages; for example, (50, 20,
                            // 80) gives intensity 0.5, brightness 0.2 and contrast 0.8.
                            brataNixManager.glitchIntensityFilter.setIntensity(filterInfo.intensity.first / 100.0f)
                            inputFilter.setBrightness(filterInfo.intensity.second / 100.0f)
                            inputFilter.setContrast(filterInfo.intensity.third / 100.0f)
                        }
                    }
                }
            }
        }
    }

}
