/*
 * Describes one glitch filter step: a glitch name, the directory holding its resources and three
 * float intensities that stay mutable after creation. parseGlitchInfo reads these from JSON,
 * defaulting each intensity to 1.0 and joining the template's resource root with an optional
 * resource subdirectory. The parcel holds name, dir, intensityX, intensityY and intensity in that
 * order, and ParcelCreator reads them back the same way. equals and hashCode cover every field,
 * intensities included.
 */
package com.elmerio.photoeditor.edit.opengl.filter.template

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * The intensities are var and take part in equals and hashCode, so changing one after the object
 * is placed in a hash-based collection changes its hash.
 */
class TemplateOperationGlitchInfo(val name: String, val dir: String, var intensityX: Float, var intensityY: Float, var intensity: Float) : TemplateOperationFilter() {

    /**
     * The copy gets its own intensity values, so adjusting them on the copy leaves this instance
     * unchanged.
     */
    override fun copy(): TemplateOperationGlitchInfo {
        return TemplateOperationGlitchInfo(name, dir, intensityX, intensityY, intensity)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(dir)
        parcel.writeFloat(intensityX)
        parcel.writeFloat(intensityY)
        parcel.writeFloat(intensity)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TemplateOperationGlitchInfo

        if (name != other.name) return false
        if (dir != other.dir) return false
        // These are IEEE float comparisons, so a NaN intensity makes two otherwise identical
        // instances unequal.
        if (intensityX != other.intensityX) return false
        if (intensityY != other.intensityY) return false
        if (intensity != other.intensity) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + dir.hashCode()
        result = 31 * result + intensityX.hashCode()
        result = 31 * result + intensityY.hashCode()
        result = 31 * result + intensity.hashCode()
        return result
    }

    class ParcelCreator : Parcelable.Creator<TemplateOperationGlitchInfo> {

        override fun createFromParcel(parcel: Parcel): TemplateOperationGlitchInfo {
            val name = parcel.readString()
            val dir = parcel.readString()
            val intensityX = parcel.readFloat()
            val intensityY = parcel.readFloat()
            val intensity = parcel.readFloat()
            // The values are read back in the same positional order that writeToParcel uses.
            return TemplateOperationGlitchInfo(name, dir, intensityX, intensityY, intensity)
        }

        override fun newArray(size: Int): Array<TemplateOperationGlitchInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        fun parseGlitchInfo(jsonObject: JSONObject, resRootPath: String): TemplateOperationGlitchInfo {
            // A missing "glitchName" gives an empty name rather than null.
            val name = jsonObject.optString("glitchName")
            // A missing or non-numeric value falls back to 1.0 before narrowing to Float.
            val intensityX = jsonObject.optDouble("intensityX", 1.0).toFloat()
            val intensityY = jsonObject.optDouble("intensityY", 1.0).toFloat()
            val intensity = jsonObject.optDouble("intensity", 1.0).toFloat()
            val resDir = jsonObject.optString("resourceDir")
            var dir = resRootPath
            // An empty resourceDir leaves dir as the root itself; otherwise a slash is added only
            // when needed, so "root" or "root/" joined with "g1" both give "root/g1".
            if (resDir.isNotEmpty()) {
                if (!dir.endsWith("/"))
                    dir += '/'
                dir += resDir
            }
            return TemplateOperationGlitchInfo(name, dir, intensityX, intensityY, intensity)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TemplateOperationGlitchInfo> = ParcelCreator()
    }
}
