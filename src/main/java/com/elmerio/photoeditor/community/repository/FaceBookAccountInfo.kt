/*
 * Holds Facebook login credentials mapped from JSON by Gson and carried through a Parcel as a
 * SocialThirdAccountInfo.
 */
package com.elmerio.photoeditor.community.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FaceBookAccountInfo(val id: String,
                               @SerializedName(value = "access_token") val token: String,
                               @SerializedName(value = "expiration_date") val expirationDate: Long) :
        SocialThirdAccountInfo() {
    /**
     * Writes id, token, then expirationDate; createFromParcel reads them back in exactly this
     * order, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(token)
        writeLong(expirationDate)
    }

    class Creator : Parcelable.Creator<FaceBookAccountInfo> {
        override fun createFromParcel(source: Parcel): FaceBookAccountInfo {
            // The !! makes a null id or token in the parcel throw instead of producing an object.
            return FaceBookAccountInfo(source.readString()!!, source.readString()!!,
                    source.readLong())
        }

        override fun newArray(size: Int): Array<FaceBookAccountInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaceBookAccountInfo> = Creator()
    }
}
