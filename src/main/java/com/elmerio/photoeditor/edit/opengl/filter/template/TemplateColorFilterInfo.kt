/*
 * Describes a color step of a template as a filter operation holding nothing but a type string,
 * "color" by default. Copy, equality and hashing all use only that string, and parceling writes
 * and reads it as the single field, in the same order.
 */
package com.elmerio.photoeditor.edit.opengl.filter.template

import android.os.Parcel
import android.os.Parcelable

class TemplateColorFilterInfo(
    val type: String = "color"
) : TemplateOperationFilter(), Parcelable {
    override fun copy() = TemplateColorFilterInfo(type)
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TemplateColorFilterInfo

        return type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<TemplateColorFilterInfo> {
        override fun createFromParcel(parcel: Parcel): TemplateColorFilterInfo {
            // Throws if the parcel holds null at this position, so the writer must have stored a
            // non-null type.
            return TemplateColorFilterInfo(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TemplateColorFilterInfo?> {
            return arrayOfNulls(size)
        }
    }
}
