/*
 * Describes an edited image by BitmapCache keys rather than by holding bitmaps, together with the
 * edit type and its feature operations. The bitmap-taking constructor stores the images in the
 * cache and keeps the keys; a second key is stored only when a separate save image is needed.
 * Every bitmap property does a fresh cache lookup by key. When parcelled, the keys, edit type and
 * operations are written in a fixed order that CREATOR reads back.
 */
package com.elmerio.photoeditor.edit.bean

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import app.bitmap.BitmapCache

class BitmapInfo(val bitmapKey: String, val editType: String = "none", val operations: List<FeatureOperation> = listOf()) : Parcelable {
    /**
     * The body runs after the property initializers, so it overwrites the saveBitmapKey default. A
     * null save image, or one with the same width (height is not compared), reuses bitmapKey. For
     * example, a 1080-wide bitmap with a 2160-wide save image creates two cache entries, and
     * isDefferBitmap becomes true.
     */
    constructor(bitmap: Bitmap, saveBitmap: Bitmap?, editType: String = "none", operations: List<FeatureOperation> = listOf()) : this(BitmapCache.saveBitmap(bitmap), editType, operations) {
        saveBitmapKey = when {
            saveBitmap == null -> bitmapKey
            bitmap.width == saveBitmap.width -> bitmapKey
            else -> BitmapCache.saveBitmap(saveBitmap)
        }
    }

    val editFeatureOperation: EditFeatureInfo = EditFeatureInfo(editType, operations)

    private var saveBitmapKey = bitmapKey

    val bitmap: Bitmap?
        get() {
            return BitmapCache.getBitmap(bitmapKey)
        }

    val saveBitmap: Bitmap?
        get() = BitmapCache.getBitmap(saveBitmapKey)

    val isBitmapAvailable: Boolean
        get() = BitmapCache.isExists(bitmapKey)

    val isDefferBitmap: Boolean
        get() = saveBitmapKey != bitmapKey

    val isSaveBitmapAvailable : Boolean
        get() = BitmapCache.isExists(saveBitmapKey)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bitmapKey)
        parcel.writeString(editType)
        // The operation count is written before the operations so the reader knows how many to
        // read.
        parcel.writeInt(operations.size)
        operations.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeString(saveBitmapKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BitmapInfo> {
        override fun createFromParcel(parcel: Parcel): BitmapInfo {
            val bitmapKey = parcel.readString()
            val editType = parcel.readString()
            var count = parcel.readInt()
            val operations = ArrayList<FeatureOperation>(count)
            // A count of zero reads no operations; the creator is looked up by reflection once per
            // operation.
            while (count != 0) {
                operations.add((FeatureOperation::class.java.getField("CREATOR").get(null) as Parcelable.Creator<FeatureOperation>).createFromParcel(parcel))
                count--
            }
            val saveKey = parcel.readString()
            // A missing save key falls back to bitmapKey, which makes isDefferBitmap false.
            return BitmapInfo(bitmapKey!!, editType!!, operations).also { it.saveBitmapKey = saveKey ?: it.bitmapKey }
        }

        override fun newArray(size: Int): Array<BitmapInfo?> {
            return arrayOfNulls(size)
        }
    }
}
