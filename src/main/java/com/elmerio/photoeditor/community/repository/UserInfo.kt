/*
 * UserInfo is the Gson-mapped user profile, with every field nullable, and it can be passed
 * through a Parcel. Four strings are written first, followed by an optional list of SocialAccount
 * values. isEmpty looks only at token and isLogin looks only at accounts, so the two answer
 * separate questions and can disagree.
 */
package com.elmerio.photoeditor.community.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class UserInfo(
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
) : Parcelable {
    companion object {
        val EMPTY_USER_INFO = UserInfo("", "", "", "", null)

        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(parcel: Parcel): UserInfo? {
                return UserInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.run {
                        // A flag of 1 comes before the count and the accounts, and 0 stands for a
                        // null list. An empty list is written as 1 then 0, so it comes back as an
                        // empty list rather than null.
                        if (readInt() != 0) {
                            val count = readInt()
                            ArrayList<SocialAccount>(count).apply {
                                for (index in 0 until count)
                                    add(SocialAccount.CREATOR.createFromParcel(this@run))
                            }
                        }
                        else null
                    }
                )
            }

            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(name)
            writeString(portrait)
            writeString(token)
            if (accounts != null) {
                parcel.writeInt(1)
                parcel.writeInt(accounts.size)
                for (account in accounts)
                    account.writeToParcel(this, 0)
            } else {
                parcel.writeInt(0)
            }
        }
    }

    val isEmpty: Boolean
        get() = token.isNullOrEmpty()
    /**
     * True only when accounts is non-null and holds at least one entry. EMPTY_USER_INFO has null
     * accounts, so it never counts as logged in.
     */
    val isLogin: Boolean
        get() = !accounts.isNullOrEmpty()
}
