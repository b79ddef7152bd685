/*
 * Describes a template filter step that uses two mask bitmaps and two lookup bitmaps, each held as
 * a cache key. loadMultiColorFromJson resolves four paths under dir, loads all four bitmaps
 * through TemplateOperation.loadBitmap, and only then registers them with cacheBitmap. The four
 * keys are the whole state, so copy, equality and hashing all use them. Parcel writing and reading
 * must keep the same field order.
 */
package com.elmerio.photoeditor.edit.opengl.filter.template

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class TemplateOperationMultiColorInfo(
    val maskBitmap1Key: String,
    val maskBitmap2Key: String,
    val lookupBitmap1Key: String,
    val lookupBitmap2Key: String
) : TemplateOperationFilter() {
    override fun copy(): TemplateOperationMultiColorInfo {
        return TemplateOperationMultiColorInfo(
            maskBitmap1Key,
            maskBitmap2Key,
            lookupBitmap1Key,
            lookupBitmap2Key
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is mask1, mask2, lookup1, lookup2, and createFromParcel reads in that
     * order; swapping lines on either side would silently put one key into another field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(maskBitmap1Key)
        dest.writeString(maskBitmap2Key)
        dest.writeString(lookupBitmap1Key)
        dest.writeString(lookupBitmap2Key)
    }

    override fun hashCode(): Int {
        // Combines the four key hashes with the factor 31 in field order, matching the fields
        // equals compares, so equal instances always hash alike; swapping two different keys
        // between fields usually changes the result.
        var result = maskBitmap1Key.hashCode()
        result = 31 * result + maskBitmap2Key.hashCode()
        result = 31 * result + lookupBitmap1Key.hashCode()
        result = 31 * result + lookupBitmap2Key.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check makes subclass instances never equal to this type.
        if (javaClass != other?.javaClass) return false

        other as TemplateOperationMultiColorInfo

        if (maskBitmap1Key != other.maskBitmap1Key) return false
        if (maskBitmap2Key != other.maskBitmap2Key) return false
        if (lookupBitmap1Key != other.lookupBitmap1Key) return false
        if (lookupBitmap2Key != other.lookupBitmap2Key) return false

        return true
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateOperationMultiColorInfo> =
            object : Parcelable.Creator<TemplateOperationMultiColorInfo> {
                override fun createFromParcel(parcel: Parcel): TemplateOperationMultiColorInfo {
                    // Each readString maps positionally to the constructor parameters; the !!
                    // throws if a stored key was null.
                    return TemplateOperationMultiColorInfo(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<TemplateOperationMultiColorInfo?> {
                    return arrayOfNulls(size)
                }
            }

        fun loadMultiColorFromJson(
            jsonObject: JSONObject,
            dir: String
        ): TemplateOperationMultiColorInfo? {
            // Each path is dir, a slash, and the JSON value under its own name, the same joining
            // rule the lookup-only loader uses.
            val maskBitmap1Path = dir + "/" + jsonObject.optString("mask1Path")
            val maskBitmap2Path = dir + "/" + jsonObject.optString("mask2Path")
            val lookupBitmap1Path = dir + "/" + jsonObject.optString("lookup1Path")
            val lookupBitmap2Path = dir + "/" + jsonObject.optString("lookup2Path")
            // load the files, and if fail, then null
            val maskBmp1 = TemplateOperation.loadBitmap(maskBitmap1Path) ?: return null
            val maskBmp2 = TemplateOperation.loadBitmap(maskBitmap2Path) ?: return null
            val lookupBmp1 = TemplateOperation.loadBitmap(lookupBitmap1Path) ?: return null
            val lookupBmp2 = TemplateOperation.loadBitmap(lookupBitmap2Path) ?: return null
            // cacheBitmap is reached only after all four loads succeed, so a failed load returns
            // null before any bitmap from this entry is passed to it; each bitmap is cached under
            // its own full path.
            val maskBitmap1Key = TemplateOperation.cacheBitmap(maskBmp1, maskBitmap1Path)
            val maskBitmap2Key = TemplateOperation.cacheBitmap(maskBmp2, maskBitmap2Path)
            val lookupBitmap1Key = TemplateOperation.cacheBitmap(lookupBmp1, lookupBitmap1Path)
            val lookupBitmap2Key = TemplateOperation.cacheBitmap(lookupBmp2, lookupBitmap2Path)
            return TemplateOperationMultiColorInfo(
                maskBitmap1Key,
                maskBitmap2Key,
                lookupBitmap1Key,
                lookupBitmap2Key
            )
        }
    }
}
