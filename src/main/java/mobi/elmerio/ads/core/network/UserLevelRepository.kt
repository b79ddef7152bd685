package mobi.elmerio.ads.core.network

import android.content.Context
import mobi.elmerio.ads.core.bean.BlockUser
import mobi.elmerio.ads.core.bean.IVTUserLevel
import mobi.elmerio.ads.core.bean.NormalUser
import mobi.elmerio.ads.core.bean.ViciousUser
import mobi.elmerio.ads.core.bean.WorseUser
import mobi.elmerio.ads.core.utils.SharedPreferencesHelper

/** The IVT level of this user per test group, kept in the ad SDK's preferences. */
object UserLevelRepository {
    private const val KEY_PREFIX = "ivt_user_level_"

    fun userLevel(context: Context, group: String): IVTUserLevel {
        val name = SharedPreferencesHelper.getSharedPreferences(context).getString(KEY_PREFIX + group, null)
        return listOf(WorseUser, ViciousUser, BlockUser).find { it.levelName == name } ?: NormalUser
    }

    /** Blocks the user of [group] for good, after the click guard caught a fraud pattern. */
    fun banUser(context: Context, group: String) {
        SharedPreferencesHelper.getSharedPreferences(context).edit()
            .putString(KEY_PREFIX + group, BlockUser.levelName).apply()
    }
}
