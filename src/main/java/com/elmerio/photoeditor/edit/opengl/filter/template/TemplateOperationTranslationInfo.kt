/*
 * Marks a translation step of a template as a filter operation holding just a type string,
 * "translation" by default. The string alone drives copy, equals and hashCode, and writeToParcel
 * and CREATOR.createFromParcel keep it as the one field written and read, in matching order.
 */
package com.elmerio.photoeditor.edit.opengl.filter.template

import android.os.Parcel
import android.os.Parcelable

class TemplateOperationTranslationInfo(
    val type: String = "translation"
) : TemplateOperationFilter(), Parcelable {
    override fun copy() = TemplateOperationTranslationInfo(type)
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TemplateOperationTranslationInfo

        return type == other.type
    }

    override fun hashCode(): Int {
        // Matches equals, which compares only type, so equal instances always share a hash.
        return type.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<TemplateOperationTranslationInfo> {
        override fun createFromParcel(parcel: Parcel): TemplateOperationTranslationInfo {
            return TemplateOperationTranslationInfo(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TemplateOperationTranslationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
