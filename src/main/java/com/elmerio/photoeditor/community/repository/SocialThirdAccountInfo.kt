/*
 * SocialThirdAccountInfo is an open Parcelable with no state of its own, and its parcel form is a
 * single int flag.
 */
package com.elmerio.photoeditor.community.repository

import android.os.Parcel
import android.os.Parcelable

open class SocialThirdAccountInfo() : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialThirdAccountInfo> =
            object : Parcelable.Creator<SocialThirdAccountInfo> {
                override fun createFromParcel(parcel: Parcel): SocialThirdAccountInfo? {
                    return parcel.let{
                        // writeToParcel always writes 1, which yields a fresh instance here. A
                        // parcel holding 0 at this position yields null, so callers of
                        // createFromParcel must handle a null result.
                        if (parcel.readInt()!=0) {
                            SocialThirdAccountInfo()
                        } else {
                            null
                        }
                    }
                }

                override fun newArray(size: Int): Array<SocialThirdAccountInfo?> {
                    return arrayOfNulls(size)
                }
            }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
