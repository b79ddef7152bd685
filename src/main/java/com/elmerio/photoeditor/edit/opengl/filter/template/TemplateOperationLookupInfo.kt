/*
 * Describes a template lookup filter step by the cache key of its lookup bitmap, which
 * loadFromJson gets by decoding the bitmap named in a JSON entry and passing it to
 * TemplateOperation.cacheBitmap. The key is the only state: copy, parceling, equality and hashing
 * all use it alone, so two instances with the same key are equal.
 */
package com.elmerio.photoeditor.edit.opengl.filter.template

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable
import com.elmerio.photoeditor.PhotoApplication
import java.io.FileInputStream
import java.io.FileNotFoundException
import org.json.JSONObject

class TemplateOperationLookupInfo (var bitmapKey: String): TemplateOperationFilter() {
    override fun copy(): TemplateOperationLookupInfo {
        return TemplateOperationLookupInfo(bitmapKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bitmapKey)
    }

    override fun hashCode(): Int {
        return bitmapKey.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass instead of using an is-check means a subclass instance never equals
        // a TemplateOperationLookupInfo, even with the same key.
        if (javaClass != other?.javaClass) return false
        other as TemplateOperationLookupInfo
        return bitmapKey == other.bitmapKey
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TemplateOperationLookupInfo> =
            object : Parcelable.Creator<TemplateOperationLookupInfo> {
                override fun createFromParcel(parcel: Parcel): TemplateOperationLookupInfo {
                    // Reads back the single string written by writeToParcel; the !! throws if the
                    // parcel holds null at that position.
                    return TemplateOperationLookupInfo(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<TemplateOperationLookupInfo?> {
                    return arrayOfNulls(size)
                }
            }

        fun loadFromJson(jsonObject: JSONObject, dir: String): TemplateOperationLookupInfo? {
            // The same joined path is used both to open the bitmap and as the second argument to
            // cacheBitmap.
            val path = dir + "/" + jsonObject.optString("path")
            var bmp: Bitmap? = null
            try {
                // bundled templates are read from the assets, others from the file system
                if (path.startsWith("templateLocal")) {
                    bmp = PhotoApplication.getContext().assets.open(path).use { BitmapFactory.decodeStream(it) }
                } else {
                    bmp = FileInputStream(path).use { BitmapFactory.decodeStream(it) }
                }
            } catch (ex: FileNotFoundException) {
            }
            // Null is returned when the file is not found or decoding yields no bitmap; other
            // exceptions thrown while opening or reading are not caught here and reach the caller.
            return if (bmp != null)
                TemplateOperationLookupInfo(TemplateOperation.cacheBitmap(bmp, path))
            else null
        }
    }
}
