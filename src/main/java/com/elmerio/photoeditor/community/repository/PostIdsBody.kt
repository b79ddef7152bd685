/*
 * PostIdsBody wraps a list of post ids that Gson writes under the single key post_id, and it can
 * also be passed through a Parcel.
 */
package com.elmerio.photoeditor.community.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PostIdsBody(
    @SerializedName("post_id")
    val postId: List<String>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostIdsBody> = object : Parcelable.Creator<PostIdsBody> {
            override fun createFromParcel(parcel: Parcel): PostIdsBody {
                return PostIdsBody(
                    parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<PostIdsBody?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Pairs with createStringArrayList in CREATOR, which rebuilds the list as an ArrayList in
        // the same order.
        parcel.writeStringList(postId)
    }
}
