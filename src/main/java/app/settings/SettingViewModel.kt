/*
 * Builds the rows shown on the settings screen and publishes them through settingItems.
 * buildSettingItems reads proState and the "Settings" config array to put plain rows in a fixed
 * order. uploadSettingList adds a sign-in or logout row to that list when the community test flag
 * is on, while refreshSettingList republishes the plain list only. proState must be current before
 * either call, since it decides whether the restore and promo rows appear.
 */
package app.settings

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.base2.BaseViewModel
import app.billing.BillingRepository
import app.bitmap.getStringRes
import app.community.mode.CommunityTestConfig
import app.settings.item.SettingDataItem
import app.settings.item.SettingItem
import app.settings.item.SettingSignItem
import com.elmerio.photoeditor.PhotoApplication
import eu.davidea.flexibleadapter.items.IFlexible
import photoeditor.collage.maker.photo.editor.R
import sparkle.config.ConfigLoader
import sparkle.config.JsonConfig
import java.util.Locale

class SettingViewModel() : BaseViewModel() {
    private val settingDataItem: MutableList<SettingDataItem> = ArrayList()
    val proState = MutableLiveData<Boolean>()
    val settingItems = MutableLiveData<List<IFlexible<*>>>()

    init {
        // Seeds proState so the first build already knows whether the restore and promo rows are
        // needed; SettingsFragment updates it after that.
        proState.value = BillingRepository.getInstance().vipOrSuperProLiveData.value == true
    }

    fun uploadSettingList(isLogin: Boolean) {
        Log.d("SettingViewModel","uploadSettingList: $isLogin")
        val list = buildSettingItems().toMutableList()
        if (CommunityTestConfig.INSTANCE.isCommunityTestEnabled()) {
            // When logged in, a logout row with an empty url goes at the end, after the version
            // row; when logged out, the sign-up row goes to index 0, above everything.
            if (isLogin) {
                list.add(SettingItem(SettingDataItem(getStringRes(R.string.community_sign_up), "", false, SettingCategory("logout"))))
            }else{
                list.add(0, SettingSignItem())
            }
        }

        settingItems.value = list
    }

    fun refreshSettingList() {
        settingItems.value = buildSettingItems()
    }

    fun buildSettingItems(): MutableList<IFlexible<*>> {
        val settingDataItems = mutableListOf<SettingDataItem>()
        // Row order is restore (non-pro only), then config entries in array order, then promo code
        // (non-pro only), then version last.
        if (proState.value != true) {
            val title = PhotoApplication.instance.resources.getString(R.string.settings_restore)
            settingDataItems.add(SettingDataItem(title, "restore://"))
        }

        // Runs before getConfig() so the config is read only after this call returns.
        ConfigLoader.waitForConfig()
        ConfigLoader.getConfig().getArray("Settings").forEach {
            if (it is JsonConfig) {
                // Entries that are not JsonConfig objects are skipped, and a JsonConfig without
                // "Name" throws here. The lowercased name becomes the category that
                // SettingsFragment dispatches on. For example, "Privacy" becomes "privacy" with a
                // string-resource title, while an unknown name keeps its config ShowName.
                val name = it.getString("Name")!!
                val url = it.getString("Url")
                val showName = when (name.lowercase(Locale.getDefault())) {
                    "facebookfansgroup" -> getStringRes(R.string.settings_facebook_fans_group)
                    "privacy" -> getStringRes(R.string.settings_privacy_policy)
                    "feedback" -> getStringRes(R.string.settings_feedback)
                    "terms" -> getStringRes(R.string.settings_terms_of_service)
                    else -> it.getString("ShowName")
                }
                settingDataItems.add(SettingDataItem(showName, url, false, SettingCategory(name.lowercase(Locale.getDefault()))))
            }
        }

        if (proState.value != true) {
            settingDataItems.add(SettingDataItem(getStringRes(R.string.setting_promo_code), "", false, SettingCategory("super_pro")))
        }

        val versionName = "1.9.7"
        settingDataItems.add(SettingDataItem(getStringRes(R.string.settings_version), "version", false, SettingCategory("version"),versionName))
        return settingDataItems.map { SettingItem(it) }.toMutableList()
    }
}
