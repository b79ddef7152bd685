/*
 * A color value paired with its text form and made Parcelable by hand. The int is written before
 * the string and read back in the same order.
 */
package com.elmerio.photoeditor.edit.ui.frame

import android.os.Parcel
import android.os.Parcelable

data class ColorItemData(
    val color: Int,
    val colorStr: String
):Parcelable{
    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flag: Int) {
       parcel.writeInt(color)
       parcel.writeString(colorStr)
    }

    companion object {

        /**
         * This is a static field because Android finds a Parcelable's creator under the name
         * CREATOR.
         */
        @JvmField val CREATOR:Parcelable.Creator<ColorItemData> = Creator()
    }
    class Creator : Parcelable.Creator<ColorItemData>{
        override fun createFromParcel(parcel:Parcel): ColorItemData{
            return ColorItemData(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size:Int): Array<ColorItemData?> {
            return arrayOfNulls(size)
        }
    }
}
