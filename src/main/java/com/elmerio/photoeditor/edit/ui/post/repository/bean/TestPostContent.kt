/*
 * Models one posted test with its star-rating counters, filled by Gson and parcelled field by
 * field in constructor order. The read-side helpers derive a star list, a vote total, an average
 * score and an audit flag from the five counters. changeResultByVote raises one counter and
 * records the chosen star, so later reads reflect the user's vote locally. localBitmap,
 * hasEvaluation and voteStar are not written to the parcel.
 */
package com.elmerio.photoeditor.edit.ui.post.repository.bean

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import kotlin.math.roundToInt
import com.google.gson.annotations.SerializedName

data class TestPostContent(
    @SerializedName("test_id")
    val test_id: String?,
    @SerializedName("test_url")
    val test_url: String?,
    @SerializedName("is_pgc")
    val is_pgc: Boolean = false,
    @SerializedName("title")
    val title: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("created")
    val created: Int = 0,
    @SerializedName("one_star")
    var one_star: Int = 0,
    @SerializedName("two_star")
    var two_star: Int = 0,
    @SerializedName("three_star")
    var three_star: Int = 0,
    @SerializedName("four_star")
    var four_star: Int = 0,
    @SerializedName("five_star")
    var five_star: Int = 0,
    @SerializedName("audit")
    val audit: Int = 0
) : Parcelable {
    /**
     * These are declared in the body, so they are left out of equals, hashCode, copy and the
     * parcel, and they return to their defaults after unparcelling.
     */
    // Local state only: Gson leaves it out of the JSON.
    @Transient
    var localBitmap: Bitmap? = null
    var hasEvaluation: Boolean = false
    var voteStar:Int = 0
    /**
     * Lists the counts from five stars down to one, the reverse of field order.
     */
    fun getStarList(): List<Int>{
        return listOf(five_star,four_star,three_star,two_star,one_star)
    }
    /**
     * Sums all five counters; with no votes it returns 1 instead of 0, so callers can divide
     * without getting NaN or infinity.
     */
    fun getVotesDenominator(): Float {
        val denominator = (one_star + two_star + three_star + four_star + five_star) * 1f
        return if (denominator <= 0f) 1f else denominator
    }
    /**
     * Returns the mean star value on a 1 to 5 scale, or 0 when there are no votes, rather than a
     * percentage.
     */
    fun getTotalPercent(): Float{
        // Weights each counter by its star value. For example, one_star=1, four_star=1 and
        // five_star=1 give 10, and 10 divided by 3 is about 3.333, which becomes 33 after scaling
        // and rounding and so 3.3.
        val votes = one_star + two_star * 2 + three_star * 3 + four_star * 4 + five_star * 5
        val score = 1.0f * votes / getVotesDenominator()
        // rounded to one decimal place
        return (score * 10).roundToInt() * 1f / 10
    }
    fun getShowTotalVotes(): String {
        val votes  = one_star + two_star + three_star + four_star + five_star
        return StringBuilder().apply {
            // Zero and one both take the singular, giving "0 vote" and "1 vote"; 2 gives "2
            // votes".
            if (votes <= 1) {
                append(votes)
                append(" vote")
            } else {
                append(votes)
                append(" votes")
            }
        }.toString()
    }
    fun getIsAudit(): Boolean {
       // Only audit values 2 and 4 count as audited; every other value, including the default 0,
       // returns false.
       return audit == 2 || audit == 4
    }
    /**
     * A score outside 1 to 5 changes no counter but is still stored in voteStar. hasEvaluation is
     * left unchanged.
     */
    fun changeResultByVote(starScore: Int) {
        when(starScore) {
            1 -> one_star ++
            2 -> two_star ++
            3 -> three_star ++
            4 -> four_star ++
            5 -> five_star ++
        }
        voteStar = starScore
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the positional arguments in createFromParcel. is_pgc is stored as
     * 1 or 0 because the reader compares against 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(test_id)
        parcel.writeString(test_url)
        parcel.writeInt(if (is_pgc) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(category)
        parcel.writeInt(created)
        parcel.writeInt(one_star)
        parcel.writeInt(two_star)
        parcel.writeInt(three_star)
        parcel.writeInt(four_star)
        parcel.writeInt(five_star)
        parcel.writeInt(audit)
    }

    companion object CREATOR : Parcelable.Creator<TestPostContent> {
        override fun createFromParcel(parcel: Parcel): TestPostContent {
            // Arguments are positional and follow the constructor order, so adding a field
            // requires changing both this call and writeToParcel.
            return TestPostContent(
                parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(),
                parcel.readString(),parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<out TestPostContent?> {
            return arrayOfNulls(size)
        }
    }
}
