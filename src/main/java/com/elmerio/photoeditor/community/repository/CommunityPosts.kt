/*
 * Holds one page of posts with the token for the next page, read from JSON by Gson and passed
 * between Android components as a Parcelable. writeToParcel and Creator must keep the same field
 * order.
 */
package com.elmerio.photoeditor.community.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Simple data class containing a list of [UserPost]s and a next [token].
 */
data class CommunityPosts(@SerializedName(value = "next_token") val token: String,
                          val contents: List<UserPost>) :
        Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the token, then the count, then each post, so the reader knows how many posts follow.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.token)
        dest.writeInt(this.contents.size)
        this.contents.forEach { it.writeToParcel(dest, 0) }
    }

    class Creator : Parcelable.Creator<CommunityPosts> {
        override fun createFromParcel(source: Parcel): CommunityPosts {
            val token = source.readString()!!
            val size = source.readInt()
            val list = ArrayList<UserPost>(size)
            // Runs size times; size 3 reads three posts in written order, and size 0 gives an
            // empty list.
            for (i in size downTo 1) {
                list.add(UserPost.CREATOR.createFromParcel(source))
            }
            return CommunityPosts(token, list)
        }

        override fun newArray(size: Int): Array<CommunityPosts?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityPosts> = Creator()
    }
}
