/*
 * Request body for login that names the platform and its account credentials. With no arguments it
 * describes an anonymity login without params.
 */
package com.elmerio.photoeditor.community.repository

import android.os.Parcel
import android.os.Parcelable

data class LoginRequestBody(val platform: String = "anonymity", val params: SocialThirdAccountInfo? = null) :
    Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(platform)
        // writeParcelable records the class name with the data, so any SocialThirdAccountInfo
        // subclass, or null, can be restored.
        writeParcelable(params, flags)
    }

    class Creator : Parcelable.Creator<LoginRequestBody> {
        override fun createFromParcel(source: Parcel): LoginRequestBody {
            return LoginRequestBody(source.readString()!!,
                    source.readParcelable(LoginRequestBody::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<LoginRequestBody?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginRequestBody> = Creator()
    }
}
