/*
 * Wraps one page of test posts, filled by Gson with a next_token for the following page, the
 * contents list and a count, and is parcelled as the token, the list size, each content and then
 * the count. createFromParcel reads the same sequence back, delegating each item to
 * TestPostContent.
 */
package com.elmerio.photoeditor.edit.ui.post.repository.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TestPostResult(
    @SerializedName("next_token")
    val next_token: String?,
    @SerializedName("contents")
    val list: List<TestPostContent> = emptyList(),
    @SerializedName("count")
    val count: Int
): Parcelable {
    override fun describeContents() = 0

    /**
     * The size is written before the items so the reader knows how many TestPostContent entries to
     * consume before count.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(next_token)
        list.also {
            parcel.writeInt(it.size)
            it.forEach { content ->
                content.writeToParcel(parcel, 0)
            }
        }
        parcel.writeInt(count)
    }

    companion object CREATOR : Parcelable.Creator<TestPostResult> {
        override fun createFromParcel(parcel: Parcel): TestPostResult {
            val token = parcel.readString()
            var size = parcel.readInt()
            val nullList = mutableListOf<TestPostContent>()
            while (size != 0) {
                // Each item is read in place from the shared parcel, so its localBitmap,
                // hasEvaluation and voteStar start at their defaults after this read.
                nullList.add(TestPostContent.createFromParcel(parcel))
                size --
            }
            // count is read only after every list item, matching its position at the end of
            // writeToParcel.
            val count = parcel.readInt()
            return TestPostResult(token, nullList, count)
        }

        override fun newArray(size: Int): Array<out TestPostResult?> {
            return arrayOfNulls(size)
        }
    }
}
