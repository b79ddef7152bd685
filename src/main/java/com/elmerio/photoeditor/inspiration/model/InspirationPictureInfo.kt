/*
 * Holds one inspiration picture's identity, image paths and animation values, and passes it
 * between Android components as a Parcelable. The fromOther flag decides the rest at construction.
 * Pictures from others point to webp files under the app's resource root and keep zeroed animation
 * values until a caller sets them. The user's own pictures point to jpg files in the app's files
 * directory and get random values in init. Equality and hashing use only the three constructor
 * properties, so counters like likes never affect them.
 */
package com.elmerio.photoeditor.inspiration.model

import android.os.Parcel
import android.os.Parcelable
import com.elmerio.photoeditor.PhotoApplication
import java.util.UUID

data class InspirationPictureInfo(
    val pictureId: String,
    val userName: String,
    val fromOther: Boolean
) : Parcelable {

    var publishTime: Long = 0
    var delayTime: Long = 0
    var speedSeed: Double = 0.0
    var powerSeed: Double = 0.0
    var waveSeed: Double = 0.0
    var from: String = ""
    var startRate = 0.0
    var endRate = 0.0
    var rate = 0F
    var likes = 0
    var likeSelf = false

    /**
     * Paths are fixed once at construction; for the user's own pictures the id is joined directly
     * onto the file name, e.g. id abc gives .../Inspiration/Self/abcbefore.jpg.
     */
    val beforePictureUri = if (fromOther) {
        PhotoApplication.resRoot + "/res/inspiration/$pictureId/before.webp"
    } else {
        "${PhotoApplication.instance.baseContext.filesDir}" + "/Inspiration/Self/${pictureId}before.jpg"
    }

    val afterPictureUri = if (fromOther) {
        PhotoApplication.resRoot + "/res/inspiration/$pictureId/after.webp"
    } else {
        ("${PhotoApplication.instance.baseContext.filesDir}") + "/Inspiration/Self/${pictureId}after.jpg"
    }

    val userAvatarUri = if (fromOther) {
        PhotoApplication.resRoot + "/res/inspiration/$pictureId/avatar.webp"
    } else {
        ""
    }

    init {
        // Pictures made by the user get their own random animation parameters
        if (!fromOther) {
            publishTime = System.currentTimeMillis() / 1000
            // Truncation gives a whole number from 0 to 2, so the delay is 4, 5 or 6.
            delayTime = (3 * Math.random()).toLong() + 4
            speedSeed = Math.random()
            powerSeed = Math.random()
            waveSeed = Math.random()
            // Both rates fall in [3.5, 4.6), since Math.random() is in [0, 1).
            startRate = Math.random() * 1.1 + 3.5
            endRate = Math.random() * 1.1 + 3.5
        }
    }

    /**
     * Reads fields in the same order writeToParcel writes them. The primary constructor runs
     * first, so init may roll random values that the reads below then overwrite, and the paths
     * come from the parceled fromOther.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    ) {
        publishTime = parcel.readLong()
        delayTime = parcel.readLong()
        speedSeed = parcel.readDouble()
        powerSeed = parcel.readDouble()
        waveSeed = parcel.readDouble()
        from = parcel.readString() ?: ""
        startRate = parcel.readDouble()
        endRate = parcel.readDouble()
        rate = parcel.readFloat()
        likes = parcel.readInt()
        likeSelf = parcel.readByte() != 0.toByte()
    }

    /**
     * Creates a new picture belonging to the user, with a fresh random id, so it gets local file
     * paths and random animation values.
     */
    constructor() : this(
        UUID.randomUUID().toString(),
        "yourSelf",
        false
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pictureId)
        dest.writeString(userName)
        dest.writeByte(if (fromOther) 1 else 0)
        dest.writeLong(publishTime)
        dest.writeLong(delayTime)
        dest.writeDouble(speedSeed)
        dest.writeDouble(powerSeed)
        dest.writeDouble(waveSeed)
        dest.writeString(from)
        dest.writeDouble(startRate)
        dest.writeDouble(endRate)
        dest.writeFloat(rate)
        dest.writeInt(likes)
        dest.writeByte(if (likeSelf) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InspirationPictureInfo) return false

        if (pictureId != other.pictureId) return false
        if (userName != other.userName) return false
        if (fromOther != other.fromOther) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pictureId.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + (if (fromOther) 1 else 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<InspirationPictureInfo> {
        override fun createFromParcel(parcel: Parcel): InspirationPictureInfo {
            return InspirationPictureInfo(parcel)
        }

        override fun newArray(size: Int): Array<InspirationPictureInfo?> {
            return arrayOfNulls(size)
        }
    }
}
