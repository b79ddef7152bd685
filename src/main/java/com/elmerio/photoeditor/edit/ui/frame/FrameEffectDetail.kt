/*
 * Frame effect settings, made of a size, four edge values, an adjust value and a list of layers,
 * that can be sent through a Parcel. writeToParcel writes nine scalars, then the layer count, then
 * each layer. createFromParcel reads the same sequence back, so the two must change together.
 */
package com.elmerio.photoeditor.edit.ui.frame

import android.os.Parcel
import android.os.Parcelable

open class FrameEffectDetail(
    val version: String = "",
    val name: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val left: Int = 0,
    val right: Int = 0,
    val top: Int = 0,
    val bottom: Int = 0,
    val adjust: Int = -1,
    val layer: List<FrameEffectLayer> = emptyList()
):Parcelable{
    /**
     * This is not written to the Parcel, so a restored instance always has type equal to name.
     */
    var type: String = name
    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(version)
        parcel.writeString(name)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(left)
        parcel.writeInt(right)
        parcel.writeInt(top)
        parcel.writeInt(bottom)
        parcel.writeInt(adjust)
        parcel.writeInt(layer.size)
        layer.forEach {
            it.writeToParcel(parcel,0)
        }
    }
    companion object {

        @JvmField val CREATOR:Parcelable.Creator<FrameEffectDetail> = Creator()
    }
    class Creator : Parcelable.Creator<FrameEffectDetail>{
        override fun createFromParcel(parcel:Parcel): FrameEffectDetail {

            return FrameEffectDetail(parcel.readString()!!,parcel.readString()!!,parcel.readInt(),
                parcel.readInt(),parcel.readInt(),parcel.readInt(),parcel.readInt(),parcel.readInt(),parcel.readInt(),
                mutableListOf<FrameEffectLayer>().apply {
                    val size = parcel.readInt()
                    // 1..size is empty when size is 0, which gives an empty list; each layer is
                    // read with FrameEffectLayer's CREATOR, fetched by reflection from its static
                    // field.
                    for (i in 1..size) {
                        add((FrameEffectLayer::class.java.getField("CREATOR").get(null) as Parcelable.Creator<FrameEffectLayer>).createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size:Int): Array<FrameEffectDetail?> {
            return arrayOfNulls(size)
        }
    }
}
