/*
 * Post is a Gson-mapped feed item whose JSON keys differ from its property names, and it also
 * moves between Android components as a Parcelable. writeToParcel and CREATOR must stay in step:
 * they handle seven values in one fixed order, with both booleans carried as ints.
 * toUserPostByUserInfo combines the post with a UserInfo to build a UserPost.
 */
package com.elmerio.photoeditor.community.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Post(
    @SerializedName("post_id")
    val id: String,
    @SerializedName("original_pic")
    val originalUrl: String,
    @SerializedName("retouched_pic")
    val retouchedUrl: String,
    @SerializedName("liked_count")
    val likeCount: Int,
    @SerializedName("is_pgc")
    val isPgc: Boolean = false,
    @SerializedName("is_new")
    val isNew: Boolean = false,
    @SerializedName("like_rate")
    val likeRate: Float
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Post> = object : Parcelable.Creator<Post> {
            override fun createFromParcel(parcel: Parcel): Post {
                // Reads in the exact order writeToParcel writes. The three string reads use !!
                // because those properties are non-null, so a parcel holding a null in any of
                // those slots throws.
                return Post(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<Post?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(originalUrl)
        parcel.writeString(retouchedUrl)
        parcel.writeInt(likeCount)
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (isPgc)1 else 0)
        parcel.writeInt(if (isNew)1 else 0)
        parcel.writeFloat(likeRate)
    }

    /**
     * userPostSendTime is the moment of conversion, not a time taken from the post. The list argument
     * always starts empty.
     */
    fun toUserPostByUserInfo(userInfo: UserInfo): UserPost{
        return UserPost(
            id, userInfo.name, userInfo.id, userInfo.portrait, originalUrl, retouchedUrl, likeCount, isPgc, isNew, likeRate, emptyList(), userPostSendTime = System.currentTimeMillis()
        )
    }
}
