/*
 * Carries one blend step: the BitmapCache key of the blend image, a blend type string, an integer
 * opacity and a topPic flag. parseBlendInfo loads the image from the template's resource root,
 * stores it in BitmapCache and keeps only the returned key, so the operation and its parcel hold a
 * string rather than pixels. The parcel holds the key, the blend type, the opacity and topPic as 1
 * or 0, and ParcelCreator reads them back in that order.
 */
package com.elmerio.photoeditor.edit.opengl.filter.template

import android.os.Parcel
import android.os.Parcelable
import app.bitmap.BitmapCache
import org.json.JSONObject

class TemplateOperationBlendInfo(val blendBitmapKey: String,
                                 val blendType: String,
                                 val opacity: Int,
                                 val topPic: Boolean
) : TemplateOperation() {

    /**
     * The copy shares the same cache key, so both operations refer to the same cached bitmap.
     */
    override fun copy(): TemplateOperationBlendInfo {
        return TemplateOperationBlendInfo(blendBitmapKey, blendType, opacity, topPic)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(blendBitmapKey)
        parcel.writeString(blendType)
        parcel.writeInt(opacity)
        // The flag is stored as an int; on reading, any nonzero value becomes true.
        parcel.writeInt(if (topPic) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TemplateOperationBlendInfo

        if (blendBitmapKey != other.blendBitmapKey) return false
        if (blendType != other.blendType) return false
        if (opacity != other.opacity) return false
        if (topPic != other.topPic) return false

        return true
    }

    override fun hashCode(): Int {
        var result = blendBitmapKey.hashCode()
        result = 31 * result + blendType.hashCode()
        result = 31 * result + opacity.hashCode()
        result = 31 * result + topPic.hashCode()
        return result
    }

    class ParcelCreator : Parcelable.Creator<TemplateOperationBlendInfo> {

        override fun createFromParcel(parcel: Parcel): TemplateOperationBlendInfo {
            val bitmapKey = parcel.readString()
            val blendType = parcel.readString()
            val opacity = parcel.readInt()
            val topPic = parcel.readInt() != 0
            return TemplateOperationBlendInfo(bitmapKey, blendType, opacity, topPic)
        }

        override fun newArray(size: Int): Array<TemplateOperationBlendInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        fun parseBlendInfo(jsonObject: JSONObject, resRootPath: String): TemplateOperationBlendInfo? {
            val blendType = jsonObject.optString("blendType")
            // A missing opacity becomes 0 and a missing topPic becomes false.
            val opacity = jsonObject.optInt("opacity")
            val topPic = jsonObject.optBoolean("topPic", false)

            // The resource root and the relative path are joined with a slash, for example "tpl/a"
            // and "mask.png" give "tpl/a/mask.png".
            val path = resRootPath + '/' + jsonObject.optString("path")
            // If the image cannot be loaded, the method returns null and parseOperation drops this
            // operation from the layer.
            val bitmap = loadBitmap(path)
            bitmap?.let {
                // Only the key returned by BitmapCache is kept, and it is what equals, hashCode
                // and the parcel use.
                val bitmapKey = BitmapCache.putBitmap(bitmap, path)
                return TemplateOperationBlendInfo(bitmapKey, blendType, opacity, topPic)
            }
            return null
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TemplateOperationBlendInfo> = ParcelCreator()
    }
}
