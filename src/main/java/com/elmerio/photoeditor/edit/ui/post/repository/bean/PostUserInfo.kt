/*
 * Describes a posting user, filled by Gson from the user_* and social_accounts keys, and moves
 * between components as a Parcelable. writeToParcel and CREATOR must agree on one layout: four
 * strings, then an int flag, then, only when the flag is non-zero, a count followed by that many
 * SocialAccount entries. isEmpty treats a user as absent by token alone, and EMPTY_USER_INFO
 * supplies a shared instance for which it is true.
 */
package com.elmerio.photoeditor.edit.ui.post.repository.bean

import android.os.Parcel
import android.os.Parcelable
import com.elmerio.photoeditor.community.repository.SocialAccount
import com.google.gson.annotations.SerializedName

data class PostUserInfo(
    @SerializedName("user_id")
    val id: String?,
    @SerializedName("user_name")
    var name: String?,
    @SerializedName("user_portrait")
    var portrait: String?,
    @SerializedName("user_token")
    val token: String?,
    @SerializedName("social_accounts")
    val accounts: List<SocialAccount>?
): Parcelable {
    companion object {
        /**
         * Every string is empty and the account list is null, so isEmpty returns true for this
         * instance.
         */
        @JvmField val EMPTY_USER_INFO = PostUserInfo("", "", "", "", null)
        fun getEmpty() =  EMPTY_USER_INFO

        @JvmField
        val CREATOR: Parcelable.Creator<PostUserInfo> = object : Parcelable.Creator<PostUserInfo> {
            override fun createFromParcel(parcel: Parcel): PostUserInfo {
                return PostUserInfo(
                    parcel.readString(), parcel.readString(),
                    parcel.readString(),parcel.readString(),
                    // a non-zero flag marks a present account list
                    if (parcel.readInt() != 0) {
                        // A written count of 0 yields an empty list rather than null, since the
                        // flag alone decides null.
                        val size = parcel.readInt()
                        val accounts = mutableListOf<SocialAccount>()
                        var count = size
                        while (count != 0) {
                            // Each account is read in place from the shared parcel, so every read
                            // must consume exactly what SocialAccount.writeToParcel wrote.
                            accounts.add(SocialAccount.CREATOR.createFromParcel(parcel))
                            count--
                        }
                        accounts
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<PostUserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the token counts here: a user with an id and name but a null or empty token is still
     * empty.
     */
    fun isEmpty() = token.isNullOrEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(portrait)
        parcel.writeString(token)
        // A flag of 1 followed by the size lets the reader tell a null list from an empty one.
        if (accounts != null) {
            parcel.writeInt(1)
            parcel.writeInt(accounts.size)
            for (account in accounts) {
                account.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }
}
