/*
 * Holds one vote post with two pictures and left/right vote counts. It can be built from JSON,
 * from a Parcel, or from the fixed guide, error and empty items. Picture URLs are derived from the
 * item id under the app's resource base URL. Percentages are derived from the two side counts.
 */
package com.elmerio.photoeditor.tormefen

import android.os.Parcel
import android.os.Parcelable
import com.elmerio.photoeditor.PhotoApplication
import org.json.JSONObject

class TormeFenItem(
    val itemId: String,
    val user: String = "",
    val text: String = "",
    val votes: Int = 0, // 总票数
    val leftVotes: Int = 0,// 左边票数
    val rightVotes: Int = 0,// 右边票数
    val tag: String = ""
) : Parcelable {
    /**
     * Missing JSON keys become an empty string or 0 through optString and optInt.
     */
    constructor(itemId: String, jsonObject: JSONObject) : this(
        itemId, jsonObject.optString("user"),
        jsonObject.optString("text"),
        jsonObject.optInt("votes"),
        jsonObject.optInt("left_votes"),
        jsonObject.optInt("right_votes"),
        jsonObject.optString("tag")
    )

    fun getUserAvatarUrl() = "${PhotoApplication.getResourceBaseUrl()}/res/TormefenWebp/${itemId}/avatar.webp"
    fun getLeftPicUrl() = "${PhotoApplication.getResourceBaseUrl()}/res/TormefenWebp/${itemId}/left.webp"
    fun getRightPicUrl() = "${PhotoApplication.getResourceBaseUrl()}/res/TormefenWebp/${itemId}/right.webp"
    /**
     * Uses integer division, so the result is truncated. For 422 and 374 that is 42200 / 796 = 53,
     * leaving 47 for the right side. With no side votes it is 50/50. The votes field is not used
     * here.
     */
    fun getLeftPercent() = if ((leftVotes + rightVotes) <= 0) 50 else leftVotes * 100 / (leftVotes + rightVotes)
    fun getRightPercent() = 100 - getLeftPercent()
    fun getLeftPercentString() = "${getLeftPercent()} %"
    fun getRightPercentString() = "${getRightPercent()} %"


    /**
     * The write order must match the read order in createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(user)
        parcel.writeString(text)
        parcel.writeInt(votes)
        parcel.writeInt(leftVotes)
        parcel.writeInt(rightVotes)
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        val GUIDE_ITEM =
            TormeFenItem(
                "guide",
                "sampleuser",
                "Italy or France",
                796,
                422,
                374,
                "travel"
            )

        val ERROR_ITEM =
            TormeFenItem("error", text = "error")

        /**
         * TormeFenItem is not a data class, so comparisons are by reference and only this instance
         * matches empty().
         */
        private val EMPTY_ITEM = TormeFenItem("")

        /** The one item that stands for "nothing to show"; callers compare against it. */
        fun empty() = EMPTY_ITEM

        @JvmField
        val CREATOR = TormeFenItemCreator()
    }

    class TormeFenItemCreator : Parcelable.Creator<TormeFenItem> {
        override fun createFromParcel(parcel: Parcel): TormeFenItem {
            // Each string is asserted non-null, matching the non-null fields writeToParcel writes.
            return TormeFenItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<out TormeFenItem?> {
            return arrayOfNulls(size)
        }
    }
}
