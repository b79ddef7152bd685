/*
 * Posts carries a list of Post items through a Parcel without a type header for each item.
 */
package com.elmerio.photoeditor.community.repository

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class Posts(
    val contents: List<Post>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Posts> = object : Parcelable.Creator<Posts> {
            override fun createFromParcel(parcel: Parcel): Posts {
                // The layout is a count followed by each Post's own fields. Two posts are stored
                // as the int 2 and then two seven-value Post records, each decoded directly
                // through Post.CREATOR. An empty list is just the int 0.
                val count = parcel.readInt()
                return Posts(ArrayList<Post>(count).apply {
                    repeat(count) {
                        this.add(Post.CREATOR.createFromParcel(parcel))
                    }
                })
            }

            override fun newArray(size: Int): Array<Posts?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(contents.size)
        for (p in contents) {
            p.writeToParcel(parcel, 0)
        }
    }
}
