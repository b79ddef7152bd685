/*
 * Parcels a blend layer by writing its layer type's enum name, its tag, the operation count and
 * then each operation as a parcelable, and CREATOR rebuilds it by reading the same fields in the
 * same order. Equality and hashing come from TemplateLayer, whose class check keeps a blend layer
 * from ever equalling a plain layer.
 */
package com.elmerio.photoeditor.edit.opengl.filter.template

import android.os.Parcel
import android.os.Parcelable
import app.collage.filter.layer.LayerType

class TemplateBlendLayer(override val type: LayerType,
                         override val tag: String,
                         override val opList: MutableList<TemplateOperation>)
    : TemplateLayer(type, tag, opList) {

    /**
     * The write order here must stay in step with ParcelCreator.createFromParcel, which reads the
     * values back positionally.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(tag)

        parcel.writeInt(opList.size)
        for (operation in opList)
            parcel.writeParcelable(operation, flags)
    }

    class ParcelCreator : Parcelable.Creator<TemplateBlendLayer> {

        override fun createFromParcel(parcel: Parcel): TemplateBlendLayer {
            val typeStr = parcel.readString()
            // The type is stored by enum name, so renaming a LayerType constant breaks reading
            // parcels that hold the old name.
            val type = LayerType.valueOf(typeStr)
            val tag = parcel.readString()
            val opSize = parcel.readInt()
            val opList = ArrayList<TemplateOperation>(opSize)
            for (i in 0 until opSize)
                // Each operation is read with this class's loader, and the count written earlier
                // decides how many reads happen.
                opList.add(parcel.readParcelable(TemplateBlendLayer::class.java.classLoader))

            return TemplateBlendLayer(type, tag, opList)
        }

        override fun newArray(size: Int): Array<TemplateBlendLayer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TemplateBlendLayer> = ParcelCreator()
    }
}
