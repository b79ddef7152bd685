package com.elmerio.photoeditor.ui.dialog

import android.os.Parcel
import android.os.Parcelable

/** Where the unlock dialog shows: centred with the effect preview, or as a bottom sheet. */
enum class UnlockDialogType : Parcelable {
    DialogCenter, DialogBottom;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ordinal)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UnlockDialogType> {
            override fun createFromParcel(source: Parcel) = values()[source.readInt()]
            override fun newArray(size: Int) = arrayOfNulls<UnlockDialogType>(size)
        }
    }
}
