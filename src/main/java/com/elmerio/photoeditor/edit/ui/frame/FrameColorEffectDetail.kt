/*
 * Wraps a chosen frame color and its position as a parcelable frame effect named "Color", writing
 * both values into a Parcel and rebuilding them through CREATOR.
 */
package com.elmerio.photoeditor.edit.ui.frame

import android.os.Parcel
import android.os.Parcelable

class FrameColorEffectDetail(val colorItemData: ColorItemData, val position: Int) : FrameEffectDetail(name = "Color") {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The color data goes in before the position because createFromParcel reads it first;
        // swapping the order would misread the parcel.
        colorItemData.writeToParcel(parcel,0)
        parcel.writeInt(position)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FrameColorEffectDetail> = FrameColorEffectDetailParcelCreator()
    }

    class FrameColorEffectDetailParcelCreator() : Parcelable.Creator<FrameColorEffectDetail> {
        override fun createFromParcel(source: Parcel): FrameColorEffectDetail {
            return FrameColorEffectDetail(ColorItemData.CREATOR.createFromParcel(source),source.readInt())
        }

        override fun newArray(size: Int): Array<FrameColorEffectDetail?> {
            return arrayOfNulls(size)
        }
    }
}
