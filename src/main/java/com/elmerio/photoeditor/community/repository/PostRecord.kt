/*
 * PostRecord holds int counters keyed by postId. Unlike the other models here, its counters are
 * var, so a holder can change them in place. All four counters start at zero when they are
 * omitted.
 */
package com.elmerio.photoeditor.community.repository

import android.os.Parcel
import android.os.Parcelable

data class PostRecord (
    val postId: String,
    var viewed: Int = 0,
    var liked: Int = 0,
    var reportView: Int = 0,
    var reportLike: Int = 0
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostRecord> = object : Parcelable.Creator<PostRecord> {
            override fun createFromParcel(parcel: Parcel): PostRecord? {
                // Reads postId and then the four counters in declaration order, matching
                // writeToParcel. Changing the field order on only one side would shift every
                // value.
                return PostRecord(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PostRecord?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(postId)
            writeInt(viewed)
            writeInt(liked)
            writeInt(reportView)
            writeInt(reportLike)
        }
    }
}
