/*
 * One brush sticker, made of a name and an integer next distance. Gson reads it from JSON by the
 * serialized field names, and it is passed between components as a Parcelable.
 */
package com.elmerio.photoeditor.edit.ui.brush

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BrushStickerUnit(
    val name: String, @SerializedName("next_distance") val nextDistance: Int
) : Parcelable {

    /**
     * Transient keeps the bitmap out of Gson, and writeToParcel skips it too, so it is null after
     * unparceling.
     */
    @Transient
    var bitmap: Bitmap? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(nextDistance)
    }

    class UnitCreator : Parcelable.Creator<BrushStickerUnit> {
        /**
         * Reads the fields in the order writeToParcel wrote them: name first, then nextDistance.
         */
        override fun createFromParcel(parcel: Parcel) = BrushStickerUnit(parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<BrushStickerUnit>(size)
    }

    companion object {

        @JvmField
        val CREATOR = UnitCreator()
    }
}
