/*
 * Holds one community post, mapped from JSON by Gson through the SerializedName keys and passed
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel move the
 * thirteen fields in one fixed order, so the two must change together.
 */
package com.elmerio.photoeditor.community.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * tags, skipOrLike and userPostSendTime carry no SerializedName, so Gson matches them by their
 * Kotlin property names.
 */
data class UserPost(
    @SerializedName("post_id") val id: String,
    @SerializedName("user_name") var userName: String?,
    @SerializedName("user_id") var userID: String?,
    @SerializedName("user_portrait") var userPortrait: String?,
    @SerializedName("original_pic") val originalUrl: String,
    @SerializedName("retouched_pic") val retouchedUrl: String,
    @SerializedName("liked_count") val likeCount: Int,
    @SerializedName("is_pgc") val isPgc: Boolean = false,
    @SerializedName("is_new") val isNew: Boolean = false,
    @SerializedName("like_rate") val likeRate: Float,
    val tags: List<String>,
    var skipOrLike: Int = 0,
    var userPostSendTime: Long = 0
) : Parcelable {
    /**
     * Returns 0 because the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userName)
        parcel.writeString(userID)
        parcel.writeString(userPortrait)
        parcel.writeString(originalUrl)
        parcel.writeString(retouchedUrl)
        parcel.writeInt(likeCount)
        // Booleans are written as ints, so true becomes 1, and createFromParcel turns each back
        // into a Boolean with != 0.
        parcel.writeInt(if (isPgc) 1 else 0)
        parcel.writeInt(if (isNew) 1 else 0)
        parcel.writeFloat(likeRate)
        parcel.writeStringList(tags)
        parcel.writeInt(skipOrLike)
        parcel.writeLong(userPostSendTime)
    }

    /**
     * id, originalUrl, retouchedUrl and tags are read with !!, so a parcel that carries null in
     * any of them throws NullPointerException.
     */
    class Creator : Parcelable.Creator<UserPost> {
        override fun createFromParcel(parcel: Parcel): UserPost {
            // Reads the fields in the same order writeToParcel writes them
            return UserPost(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readFloat(),
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<UserPost?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that exact name to
         * rebuild the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserPost> = Creator()
    }

}
