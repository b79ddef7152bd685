/*
 * Holds the Google id token, mapped from the JSON field id_token by Gson and written to a Parcel
 * as a single string.
 */
package com.elmerio.photoeditor.community.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GoogleAccountInfo(@SerializedName(value = "id_token") val token: String) :
        SocialThirdAccountInfo() {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) { writeString(token) }

    class Creator : Parcelable.Creator<GoogleAccountInfo> {
        override fun createFromParcel(source: Parcel): GoogleAccountInfo {
            // Reads the one string written by writeToParcel; a null value in the parcel throws
            // because of !!.
            return GoogleAccountInfo(source.readString()!!)
        }

        override fun newArray(size: Int): Array<GoogleAccountInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoogleAccountInfo> = Creator()
    }
}
