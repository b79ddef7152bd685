/*
 * Holds the id and url returned for a posted photo, filled by Gson from the test_id and test_url
 * keys, and crosses component boundaries as a Parcelable that writes and reads both strings in one
 * fixed order.
 */
package com.elmerio.photoeditor.edit.ui.post.repository.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PostPhotoResult(
    @SerializedName("test_id") val id: String?,
    @SerializedName("test_url") val url: String?
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<PostPhotoResult> {
        override fun createFromParcel(parcel: Parcel): PostPhotoResult {
            // Reads in the same order writeToParcel wrote, id first and url second, so reordering
            // either side swaps the two fields.
            return PostPhotoResult(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<out PostPhotoResult?> {
            return arrayOfNulls(size)
        }
    }
}
