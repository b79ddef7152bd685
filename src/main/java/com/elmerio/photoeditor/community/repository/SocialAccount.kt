/*
 * SocialAccount pairs a platform name with an account id and is parcelled as two strings, with
 * platform first.
 */
package com.elmerio.photoeditor.community.repository

import android.os.Parcel
import android.os.Parcelable

data class SocialAccount(
    val platform: String,
    val id: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialAccount> = object : Parcelable.Creator<SocialAccount> {
            override fun createFromParcel(parcel: Parcel): SocialAccount? {
                // Both reads use !!, so a parcel holding a null string throws instead of producing
                // an account with a null field.
                return SocialAccount(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SocialAccount?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(platform)
        parcel.writeString(id)
    }
}
