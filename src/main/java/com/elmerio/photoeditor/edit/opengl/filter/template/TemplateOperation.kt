/*
 * Base type for template operations, plus the shared parsing and bitmap helpers the subtypes use.
 * parseOperation reads the JSON "type" and hands the object to the matching subtype's parser,
 * returning null when nothing matches or that parser declines. The base parcel is a single marker
 * int, which the creator turns back into a base instance when it is nonzero and into null
 * otherwise. The bitmap helpers choose between the app's assets and the filesystem by whether the
 * path starts with "templateLocal", and store decoded bitmaps in BitmapCache, handing back a
 * string key.
 */
package com.elmerio.photoeditor.edit.opengl.filter.template

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.Size
import app.bitmap.BitmapCache
import com.flurry.android.FlurryAgent
import com.elmerio.photoeditor.PhotoApplication
import java.io.FileInputStream
import java.io.FileNotFoundException
import org.json.JSONObject

open class TemplateOperation : Parcelable {

    /**
     * Subtypes override this to copy their own fields; the base carries no state, so a fresh
     * instance is enough.
     */
    open fun copy(): TemplateOperation {
        return TemplateOperation()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The marker must be nonzero, since ParcelCreator returns null when it reads 0.
        parcel.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<TemplateOperation> {

        override fun createFromParcel(parcel: Parcel): TemplateOperation? {
            val v = parcel.readInt()
            return if (v != 0)
                TemplateOperation()
            else
                null
        }

        override fun newArray(size: Int): Array<TemplateOperation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        fun parseOperation(operationJson: JSONObject?, resRootPath: String, containerSize: Size, containerTranslation: RectF?): TemplateOperation? {
            if (operationJson == null) return null

            val type = operationJson.optString("type")
            var operation: TemplateOperation? = null

            // There is no else branch, so an unknown or missing type leaves operation null;
            // "translation" and "multiCopy" are built without reading anything from the JSON.
            when (type) {
                "sticker" -> {
                    operation = TemplateOperationSticker.parseSticker(operationJson, resRootPath, containerSize, containerTranslation)
                }
                "picture" -> {
                    operation = TemplateOperationPicture.parsePicture(operationJson, resRootPath, containerSize, containerTranslation)
                }
                "text" -> {
                    operation = TemplateOperationText.fromJson(operationJson, resRootPath, containerSize)
                }
                "multiColor" -> {
                    operation = TemplateOperationMultiColorInfo.loadMultiColorFromJson(operationJson, resRootPath)
                }
                "glitch" -> {
                    operation = TemplateOperationGlitchInfo.parseGlitchInfo(operationJson, resRootPath)
                }
                "translation" -> {
                    operation = TemplateOperationTranslationInfo()
                }
                "lookup" -> {
                    operation = TemplateOperationLookupInfo.loadFromJson(operationJson, resRootPath)
                }
                "blend" -> {
                    operation = TemplateOperationBlendInfo.parseBlendInfo(operationJson, resRootPath)
                }
                "multiCopy" -> {
                    operation = TemplateOperationMultiCopyInfo()
                }
            }
            return operation
        }

        /**
         * Same behaviour as saveBitmap.
         */
        fun cacheBitmap(bitmap: Bitmap, bitmapPath: String) = saveBitmap(bitmap, bitmapPath)

        fun saveBitmap(bitmap: Bitmap, bitmapPath: String): String {
            // Asset paths get a key from BitmapCache.saveBitmap, while file paths go through
            // putBitmap together with the path; either way the caller receives the string
            // BitmapCache returns.
            return if (bitmapPath.startsWith("templateLocal")) {
                val key = BitmapCache.saveBitmap(bitmap)
                key
            } else {
                BitmapCache.putBitmap(bitmap, bitmapPath)
            }
        }

        fun loadBitmapSampled(bitmapPath: String, inSampleSize: Int? = null): Bitmap? {
            // A missing sample size counts as 0, which selects the full-size decode below.
            val inSampleSize = inSampleSize ?: 0
            // Caps the out-of-memory retries: starting at 0 the tries run at 0, 2, 4, 6, 8 and 10,
            // and the next call at 12 returns null, so there are at most six decode attempts.
            if (inSampleSize > 10) return null
            var bitmap: Bitmap? = null
            try {
                bitmap = if (bitmapPath.startsWith("templateLocal")) {
                    // Asset paths are opened through the application instance's AssetManager.
                    val context = PhotoApplication.getInstance()
                    if (inSampleSize > 0) {
                        val options = BitmapFactory.Options()
                        options.inSampleSize = inSampleSize
                        val prevBitmap = context.assets.open(bitmapPath).use { BitmapFactory.decodeStream(it, null, options) }
                        // A sampled decode that succeeds is still reported as an error event
                        // carrying the path and sample size.
                        if (prevBitmap != null) {
                            FlurryAgent.onError("inSample", "$bitmapPath inSampleSize:$inSampleSize", "OOM")
                        }
                        prevBitmap
                    } else {
                        context.assets.open(bitmapPath).use { BitmapFactory.decodeStream(it) }
                    }
                } else {
                    // The stream is opened before the size choice, so a missing file throws
                    // FileNotFoundException here and the method returns null.
                    val inputStream = FileInputStream(bitmapPath)
                    if (inSampleSize > 0) {
                        val options = BitmapFactory.Options()
                        options.inSampleSize = inSampleSize
                        val prevBitmap = inputStream.use { BitmapFactory.decodeStream(it, null, options) }
                        if (prevBitmap != null) {
                            FlurryAgent.onError("inSample", "$bitmapPath inSampleSize:$inSampleSize", "OOM")
                        }
                        prevBitmap
                    } else {
                        inputStream.use { BitmapFactory.decodeStream(it) }
                    }
                }
            } catch (e: FileNotFoundException) {
            } catch (e: OutOfMemoryError) {
                // Retry with a larger sample size until the limit is passed
                return loadBitmapSampled(bitmapPath, inSampleSize + 2)
            }
            // Null when the file is missing or BitmapFactory could not decode the stream.
            return bitmap
        }

        /**
         * Makes one full-size attempt with no sampling; a missing file and an out-of-memory error
         * both give null instead of a retry.
         */
        fun loadBitmap(bitmapPath: String): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                bitmap = if (bitmapPath.startsWith("templateLocal")) {
                    val context = PhotoApplication.getInstance()
                    context.assets.open(bitmapPath).use { BitmapFactory.decodeStream(it) }
                } else {
                    val inputStream = FileInputStream(bitmapPath)
                    inputStream.use { BitmapFactory.decodeStream(it) }
                }
            } catch (e: FileNotFoundException) {
            } catch (e: OutOfMemoryError) {
            }
            return bitmap
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TemplateOperation> = ParcelCreator()
    }
}
